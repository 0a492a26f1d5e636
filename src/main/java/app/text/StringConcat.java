/*
 * Joins two strings onto an existing builder in place, so a reused builder's earlier text appears
 * at the front of the result.
 */
package app.text;

/**
 * R8 outline of a two-part string concatenation.
 */
public final class StringConcat {

    private StringConcat() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

/*
 * concat appends first then second to builder, so "a/" plus "b" on a builder holding "x" returns
 * "xa/b".
 */
package pathutil;

/**
 * Outlined string building: appends the parts to the given builder and returns the text.
 */
public final class PathBuilder {

    private PathBuilder() {
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

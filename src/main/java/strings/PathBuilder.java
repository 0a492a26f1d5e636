/*
 * Three static helpers append their arguments to the caller's builder in order and return its
 * whole text, so earlier builder contents lead.
 */
package strings;

/**
 * Outlined string building: appends the parts to the given builder and returns the text.
 */
public final class PathBuilder {

    private PathBuilder() {
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /**
     * For example, a builder holding "a/" with "b", "/", "c" returns "a/b/c" and keeps that text;
     * a null part appends "null".
     */
    public static String build(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}

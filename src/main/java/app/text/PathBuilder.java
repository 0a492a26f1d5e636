/*
 * Concatenation helpers. The builder-taking ones append to the given builder and leave it grown,
 * so a reused builder repeats its earlier text. build and buildPath behave the same, and null
 * parts come out as "null".
 */
package app.text;

/**
 * Outlined string building: each member appends its parts to the builder it is given (or starts
 * one) and returns the text.
 */
public final class PathBuilder {

    private PathBuilder() {
    }

    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String buildPath(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String buildReplyPrefix(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }
}

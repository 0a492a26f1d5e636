/*
 * Three concatenation helpers: join and build have the same body, appending both parts to the
 * given builder and returning all of its contents, while concat uses plain +.
 */
package app.path;

/**
 * Outlined string building: the parts joined in order (appended to the given builder, if any).
 */
public final class PathBuilder {

    private PathBuilder() {
    }

    public static String join(StringBuilder builder, String first, String second) {
        // builder must not be null, and any text it already holds stays in front of the two parts.
        return builder.append(first).append(second).toString();
    }

    public static String concat(String first, String second) {
        // A null part becomes "null" in the result, as it does with append.
        return first + second;
    }

    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

/*
 * join returns first + second as a new string, while concat and joinPath append both parts to the
 * caller's builder, whose earlier text leads the result.
 */
package paths;

/**
 * Outlined string building: the parts joined in order.
 */
public final class PathBuilder {

    private PathBuilder() {
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String joinPath(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

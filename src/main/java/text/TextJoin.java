/*
 * One static method appends two strings to the caller's builder and returns its whole text,
 * leaving the builder changed.
 */
package text;

/**
 * R8 outline of the app's build (not a library class): a two-part string concatenation.
 */
public final class TextJoin {

    private TextJoin() {
    }

    /** builder + first + second, as a String. */
    public static String join(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}

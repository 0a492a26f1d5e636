/*
 * Static helpers for generated hashCode and toString code. g folds one long field into a running
 * hash, and q finishes a builder and returns its whole text.
 */
package a8;

/**
 * R8 outlines of the app's generated data-class code. Only the members the app calls are here.
 */
public final class a_2 {
    private a_2() {
    }

    /** One data-class hashCode step for a long field: (hash(value) + h) * factor. */
    public static int g(long value, int h, int factor) {
        // Int arithmetic wraps on overflow. For value 5, h 0 and factor 31 the step gives (5 + 0)
        // * 31 = 155, since Long.hashCode of a small non-negative long is the long itself.
        return (Long.hashCode(value) + h) * factor;
    }

    /** Ends a data-class toString: appends the last field and the closing text. */
    public static String q(StringBuilder sb, String value, String end) {
        // The builder is not reset, so toString returns everything appended to it earlier plus
        // these two parts.
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}

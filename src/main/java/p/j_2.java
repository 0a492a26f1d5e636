/*
 * One static helper: c with sb "P(n=", value "a" and end ')' returns "P(n=a)", leaving that text
 * in sb.
 */
package p;

/**
 * R8 outlines of the app's generated data-class code. Only the members the app calls are here.
 */
public final class j_2 {
    private j_2() {
    }

    /** Ends a data-class toString: appends the last field and the closing character. */
    public static String c(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}

/*
 * Set of permitted characters for membership tests. ASCII characters are looked up in a 128-slot
 * boolean mask, and any others are kept in a string that is searched only when the set has
 * non-ASCII members. URI_UNRESERVED allows ASCII letters, digits, '-' and '_'.
 */
package app.yaml;

import java.util.Arrays;

public final class CharSet {
    public static final CharSet EMPTY_FIVE;
    public static final CharSet EMPTY_FOUR = new CharSet("");
    public static final CharSet EMPTY_ONE = new CharSet("");
    public static final CharSet EMPTY_THREE = new CharSet("");
    public static final CharSet EMPTY_TWO = new CharSet("");
    public static final CharSet URI_UNRESERVED;
    public final boolean[] asciiMask;
    public boolean hasNonAscii;
    public String nonAsciiChars;

    static {
        new CharSet("");
        EMPTY_FIVE = new CharSet("");
        URI_UNRESERVED = new CharSet("abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-_");
    }

    /**
     * Each code point below 128 sets its mask slot, and larger ones are appended to nonAsciiChars,
     * which stays null when there are none.
     */
    public CharSet(String allowedChars) {
        this.asciiMask = new boolean[128];
        this.hasNonAscii = false;
        Arrays.fill(this.asciiMask, false);
        StringBuilder nonAscii = new StringBuilder();
        for (int i = 0; i < allowedChars.length(); i++) {
            int codePoint = allowedChars.codePointAt(i);
            if (codePoint < 128) {
                this.asciiMask[codePoint] = true;
            } else {
                nonAscii.appendCodePoint(codePoint);
            }
        }
        if (nonAscii.length() > 0) {
            this.hasNonAscii = true;
            this.nonAsciiChars = nonAscii.toString();
        }
    }

    public boolean contains(int c) {
        if (c < 128) {
            return this.asciiMask[c];
        }
        // hasNonAscii guards the search because nonAsciiChars is assigned only when non-ASCII
        // characters were given. Example: URI_UNRESERVED.contains('é') skips the search and
        // returns false.
        if (this.hasNonAscii && this.nonAsciiChars.indexOf(c) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Also matches any character of the extra string; for example, containsOrIn('/', "/?") is true
     * for URI_UNRESERVED.
     */
    public boolean containsOrIn(int c, String additional) {
        return contains(c) || additional.indexOf(c) != -1;
    }

    public boolean excludes(int c) {
        return !contains(c);
    }
}

/*
 * Trims the page header text by delegating to TextLayoutUtils.normalizeText, so the header follows
 * that method's rules.
 */
package strings;

import app.reader2.TextLayoutUtils;

/**
 * Text helpers of the page header.
 */
public final class RandomStrings {
    private RandomStrings() {
    }

    /** The text without ASCII and ideographic spaces at either end ("" for null). */
    public static String normalize(String text) {
        return TextLayoutUtils.normalizeText(text);
    }
}

package app.text;

/**
 * Outlined string building: the last part and the closing char appended, as text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * end is appended as a char, not as its numeric code, and the builder keeps the whole text
     * afterwards.
     */
    public static String complete(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }
}

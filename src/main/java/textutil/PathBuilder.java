/*
 * Wraps new StringBuilder(text); a null text throws NullPointerException.
 */
package textutil;

/**
 * Outlined string building: a builder that starts with the given text.
 */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}

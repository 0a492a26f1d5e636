/*
 * Wraps a parsing or lookup failure, reusing the cause's message as its own and keeping the cause.
 */
package json;

/**
 * Thrown for text that is no valid JSON and for a missing or mistyped value. Unchecked, so a
 * caller catches it only where it has a fallback.
 */
public class InvalidJsonException extends RuntimeException {
    public InvalidJsonException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

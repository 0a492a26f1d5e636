/*
 * An unchecked exception that carries no message or cause.
 */
package ui.label;

public final class LabelException extends RuntimeException {
    public LabelException() {
        super();
    }
}

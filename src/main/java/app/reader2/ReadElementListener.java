package app.reader2;

/**
 * Receives clicks on a page's click areas (see ClickArea for the types); the reading screen.
 */
public interface ReadElementListener {
}

package app.reader2;

/**
 * Receives clicks on a page's click areas (see ClickArea for the types).
 */
public interface ReadElementListener {
    void handleBookEvent(int type, ClickTarget target);
}

package app.seltenia;

/**
 * Posted on "book_update_check" while UpdateTask checks books for new chapters. eventType is one
 * of the state ids ({92BD92A3-...} failed or unchanged, {7200E25E-...} updated, {35215713-...}
 * every check done), bookGuid the book (or "gp:" group key), and addedChapters the number of new
 * chapters as text, or a failure message, or "".
 */
public final class BookUpdateEvent {
    public final String eventType;
    public final String bookGuid;
    public final String addedChapters;

    public BookUpdateEvent(String eventType, String bookGuid, String addedChapters) {
        this.eventType = eventType;
        this.bookGuid = bookGuid;
        this.addedChapters = addedChapters;
    }
}

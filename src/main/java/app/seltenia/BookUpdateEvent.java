/*
 * All seven fields are final and set only in the constructor, so a reader may use any alias and
 * sees the same value for the event's whole life.
 */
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
    // The same values under the names other readers use: key / id / groupId = eventType,
    // guid = bookGuid.
    public final String key;
    public final String id;
    public final String groupId;
    public final String guid;

    public BookUpdateEvent(String eventType, String bookGuid, String addedChapters) {
        this.eventType = eventType;
        this.bookGuid = bookGuid;
        // Stored as given with no check, so it may be null whenever the poster passes null.
        this.addedChapters = addedChapters;
        this.key = eventType;
        this.id = eventType;
        this.groupId = eventType;
        this.guid = bookGuid;
    }
}

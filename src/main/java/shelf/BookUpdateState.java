package shelf;

/**
 * Type of the values on BookShelfView's ".bookUpdateState" event (new-chapter state of a book).
 * Nothing posts that event, and its handler (BookShelfUpdater kind 3) takes no value.
 */
public final class BookUpdateState {
}

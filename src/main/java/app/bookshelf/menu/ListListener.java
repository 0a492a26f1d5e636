package app.bookshelf.menu;

/**
 * Marker for what a book menu or group sheet is handed as its listener; the menu casts it back to
 * the concrete type it needs (BookShelfDependencies for the shelf's book menu).
 */
public interface ListListener {
}

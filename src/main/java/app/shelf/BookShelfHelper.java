package app.shelf;

/**
 * The shelf's event helper (BookShelfView.sharedHelper, its companion): posts the shelf events
 * that every BookShelfView on screen observes.
 */
public interface BookShelfHelper {
    /** Asks the shelf to check every book for updates. */
    void postBookUpdate();

    /** Reloads the shelf entry of a guid, or of a group given as "gp:" plus its name. */
    void postBookUpdateInfo(String guid);

    /** Same as postBookUpdateInfo. */
    void refreshBook(String guid);

    /** Removes the entry of a guid from the shelf. */
    void postRemoveBook(String guid);
}

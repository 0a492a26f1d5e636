package app.booksource;

/**
 * Marks the receiver of a SourceImporter's results. Only HttpSourceImportActivity receives them:
 * the importer and the screen's key and menu handlers cast the listener to it.
 */
public interface LoaderCallbacks {
}

package app.booksource;

/**
 * The store tab's side of FetchCallback (the name StoreFragment implements): a SourceLoader hands
 * its results to it through its FetchCallback field.
 */
public interface SourceLoadCallback extends FetchCallback {
}

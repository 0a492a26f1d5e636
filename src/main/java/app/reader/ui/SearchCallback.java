/*
 * Callback for a chosen source host and for a stopped search.
 */
package app.reader.ui;

public interface SearchCallback {
    void onSourceChosen(final String host);

    void onSearchStopped();

}

/*
 * Callback that SearchManager drives: one start, then any number of per-source results, then at
 * most one end.
 */
package app.booksource;

import app.search.SearchResult;

/**
 * Receives the progress of a SearchManager search. onSearchResult is called once per source that
 * answered, from the search threads; onSearchStart and onSearchEnd bracket the whole search.
 */
public interface SearchListener {
    void onSearchStart();

    void onSearchResult(SearchResult result);

    void onSearchEnd();
}

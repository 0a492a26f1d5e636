/*
 * Callback through which the store tab receives a fetched page together with its title, category
 * and request id.
 */
package app.booksource;

import app.search.SearchResult;

/**
 * Receiver of a SourceLoader's fetch results (the store tab). pageNo is 0 for a good page, -3
 * when the fetch failed and -4 when no source was loaded.
 */
public interface FetchCallback {
    void showResult(String title, String cate, SearchResult result, long requestId, int pageNo);
}

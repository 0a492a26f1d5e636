/*
 * books and items are one list object, so anything added through either name shows through both;
 * end and failed start as false.
 */
package app.search;

import java.util.ArrayList;

/**
 * One page of results from a book source's search or rank call: the books found, whether this was
 * the last page, and whether the call failed.
 */
public final class SearchResult {

    public final ArrayList books = new ArrayList();

    /** The same list under the name other callers use. */
    public final ArrayList items = books;

    public boolean end;

    public boolean failed;
}

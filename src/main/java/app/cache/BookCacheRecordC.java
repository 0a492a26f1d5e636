/*
 * Mutable holder with the same fields and defaults as BookCacheRecord: empty strings and null
 * bytes.
 */
package app.cache;

public final class BookCacheRecordC {
    public String title = "";
    public String url = "";
    public String author = "";
    public String coverUrl = "";
    public byte[] data;
}

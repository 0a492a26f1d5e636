/*
 * Mutable holder whose four strings start empty and whose byte array starts null.
 */
package app.cache;

public final class BookCacheRecordB {
    public String title = "";
    public String url = "";
    public String author = "";
    public String intro = "";
    public byte[] data;
}

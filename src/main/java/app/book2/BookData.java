/*
 * Holds one book's record: an index that starts at -1, raw bytes, header and parameter maps, and
 * text fields that start empty. Accessor pairs cover the bytes, headers, params and cover.
 */
package app.book2;

import java.util.HashMap;

public final class BookData {
    public int index = -1;
    public byte[] bytes = new byte[0];
    public HashMap headers = new HashMap();
    public HashMap params = new HashMap();
    public String title = "";
    public String author = "";
    public String cover = "";
    public String intro = "";

    /** The names JsHttpBridge (Kotlin) writes bytes, headers, params and cover under. */
    public final byte[] getB() { return bytes; }

    public final void setB(byte[] value) { bytes = value; }

    public final HashMap getC() { return headers; }

    public final void setC(HashMap value) { headers = value; }

    public final HashMap getD() { return params; }

    public final void setD(HashMap value) { params = value; }

    public final String getG() { return cover; }

    public final void setG(String value) { cover = value; }
}

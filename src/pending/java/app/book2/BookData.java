package app.book2;

import java.util.HashMap;

/**
 * Every field starts non-null: index -1, an empty byte array, empty maps and empty strings.
 */
public final class BookData {
    public int index = -1;
    public byte[] bytes = new byte[0];
    public HashMap headers = new HashMap();
    public HashMap params = new HashMap();
    public String title = "";
    public String author = "";
    public String cover = "";
    public String intro = "";
}

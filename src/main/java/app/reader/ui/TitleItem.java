/*
 * List row holding a title, a detail string and a mutable count; ty is passed to ListItem as the
 * row type.
 */
package app.reader.ui;

public final class TitleItem  extends ListItem  {
    public final String title;
    public final String detail;
    public int count;

    public TitleItem(int ty, String title, String extra) {
        super(ty);
        this.title = title;
        this.detail = extra;
    }
}

/*
 * List row holding a page index, a url and a label; ty is passed to ListItem as the row type.
 */
package app.reader.ui;

public final class UrlItem extends ListItem {
    public final int pageIndex;

    public final String url;

    public final String label;
    public UrlItem(int ty, int index, String url, String label) {
        super(ty);
        this.pageIndex = index;
        this.url = url;
        this.label = label;
    }
}

package app.reader.ui;

/**
 * Base for list rows. type is fixed at construction.
 */
public abstract class ListItem {
    public final int type;

    public ListItem(int ty) {
        this.type = ty;
    }
}

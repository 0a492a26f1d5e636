package app.reader.ui;

/**
 * Base for list rows. type is fixed at construction.
 * type is the chapter index of the row, which is also its chapterIndex.
 */
public abstract class ListItem extends ComicPage {
    public final int type;

    public ListItem(int ty) {
        super(ty);
        this.type = ty;
    }
}

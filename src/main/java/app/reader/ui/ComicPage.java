/*
 * Base of the comic list rows; a subclass sets the chapter index once, and it never changes
 * afterwards.
 */
package app.reader.ui;

/**
 * A row of the comic list seen as a page of one chapter: the chapter index it belongs to.
 */
public abstract class ComicPage {
    public final int chapterIndex;

    protected ComicPage(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
}

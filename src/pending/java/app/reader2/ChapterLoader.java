package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;

import java.util.HashMap;

/**
 * Supplies PageRenderer with chapters, images and comments, and hears about page changes and
 * taps. The reading screen implements it.
 */
public interface ChapterLoader {
    boolean hasNextChapter();

    boolean hasPrevChapter();

    Chapter nextChapter();

    Chapter prevChapter();

    /** The chapter at index, or a chapter explaining why it cannot be opened. */
    Chapter getChapterAt(int index);

    /** first: 1 loaded (second is the bitmap), 0 loading, other values failed. */
    Pair loadImage(String key);

    /** Draws a picture chapter (the cover page, index -1); null when there is none. */
    Bitmap drawImage(Canvas canvas, int index);

    /** The chapter's comments by paragraph id ("" + id to TBookComment). */
    HashMap loadComments(int index, String key);

    /** The page now shown (or about to be shown) and its chapter index. */
    void onPageChanged(int pageIndex, int chapterIndex);

    /** A tap on the page's centre, or any tap while the menu is open. */
    void toggleReadMenu();

    /** Called after a page turn or chapter switch is complete; nothing to do by default. */
    default void onPageChanged() {
    }

    /** Called after the pages of a chapter were laid out anew; nothing to do by default. */
    default void refreshLayout() {
    }
}

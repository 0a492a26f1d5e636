/*
 * Each default method forwards to one abstract method, so an implementer writes only the abstract
 * ones and every alias reaches the same code. Aliases share targets: both two-argument page calls
 * go to setPageIndex. onPageTapped, onClick, onChapterJump and refresh all go to toggleReadMenu,
 * so each does exactly what toggleReadMenu does.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;

import java.util.HashMap;

/**
 * Supplies PageRenderer with chapters, images and comments, and hears about page changes and
 * taps. The reading screen implements the abstract methods; the renderer, the view and the read
 * menu call some of them under other names, which are the default methods below.
 */
public interface ChapterLoader {
    boolean hasNextPage();

    boolean hasPrevPage();

    Chapter nextChapter();

    Chapter prevChapter();

    /** The chapter at index, or a chapter explaining why it cannot be opened. */
    Chapter jumpToChapter(int index);

    /** first: 1 loaded (second is the bitmap), 0 loading, other values failed. */
    Pair loadImage(String key);

    /** Draws a picture chapter (the cover page, index -1); null when there is none. */
    Bitmap drawIndexBitmap(Canvas canvas, int index);

    /** The chapter's comments by paragraph id ("" + id to TBookComment). */
    HashMap loadComments(int index, String key);

    /** The page now shown (or about to be shown) and its chapter index. */
    void setPageIndex(int pageIndex, int chapterIndex);

    /** A tap on the page's centre, or any tap while the menu is open. */
    void toggleReadMenu();

    default boolean hasNextChapter() {
        return hasNextPage();
    }

    default boolean hasPrevChapter() {
        return hasPrevPage();
    }

    /**
     * Any index is passed on unchecked; jumpToChapter decides what comes back.
     */
    default Chapter getChapterAt(int index) {
        return jumpToChapter(index);
    }

    default Bitmap drawImage(Canvas canvas, int index) {
        return drawIndexBitmap(canvas, index);
    }

    /**
     * This overload is unrelated to the no-argument onPageChanged below, which does nothing by
     * default.
     */
    default void onPageChanged(int pageIndex, int chapterIndex) {
        setPageIndex(pageIndex, chapterIndex);
    }

    /**
     * A prefetch is reported through setPageIndex exactly like a real page change, so the
     * implementer cannot tell the two apart.
     */
    default void onPagePrefetch(int pageIndex, int chapterIndex) {
        setPageIndex(pageIndex, chapterIndex);
    }

    default void onPageTapped() {
        toggleReadMenu();
    }

    default void onClick() {
        toggleReadMenu();
    }

    /** The read menu closes itself this way before a chapter jump or a dialog. */
    default void onChapterJump() {
        toggleReadMenu();
    }

    /**
     * Reloads nothing itself; it only calls toggleReadMenu.
     */
    default void refresh() {
        toggleReadMenu();
    }

    /** Called after a page turn or chapter switch is complete; nothing to do by default. */
    default void onPageChanged() {
    }

    /**
     * Empty by default, like the other notification hooks; an implementer overrides it to react.
     */
    default void onPageUpdated() {
    }

    /** Called after the pages of a chapter were laid out anew; nothing to do by default. */
    default void refreshLayout() {
    }
}

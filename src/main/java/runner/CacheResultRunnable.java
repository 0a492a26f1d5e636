/*
 * Refreshes one chapter's rows in the comic view from its saved file. readChapterImages yields a
 * pair; a first value of 1 passes its pages with status 1, and any other value passes null with
 * status -1.
 */
package runner;

import com.qualeren.telvino.five.ui.comic.ReadComicActivity;

import java.util.ArrayList;

import app.reader.ui.ListItem;
import kotlin.Pair;

/**
 * UI step after the chapter cache service saved a comic chapter (kind 4): the chapter's pages are
 * read from the saved file and replace its title row; an unreadable file marks the row failed.
 */
public final class CacheResultRunnable implements Runnable {
    public final ReadComicActivity activity;
    public final int chapterIndex;
    public final String chapterUrl;
    public final int kind;

    public CacheResultRunnable(ReadComicActivity activity, int chapterIndex, String chapterUrl, int kind) {
        this.activity = activity;
        this.chapterIndex = chapterIndex;
        this.chapterUrl = chapterUrl;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A destroyed activity is skipped, so a late result never touches its views.
        if (activity.isDestroyed()) {
            return;
        }
        Pair<Integer, ArrayList<? extends ListItem>> result =
                (Pair) activity.readChapterImages(chapterIndex, chapterUrl == null ? "" : chapterUrl);
        if (result.getFirst() == 1) {
            activity.comicView.updateChapterItems((ArrayList) result.getSecond(), chapterIndex, 1);
        } else {
            activity.comicView.updateChapterItems(null, chapterIndex, -1);
        }
    }
}

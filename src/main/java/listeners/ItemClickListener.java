/*
 * One Function1 whose behaviour is picked by kind; kind 0 expects a TChapter and rebuilds the
 * reader's page list, while any other kind ignores the value and calls m_2.u0 twice on the
 * activity. Every call returns Unit.
 */
package listeners;

import android.view.View;

import androidx.core.view.m_2;

import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.ui.comic.ReadComicActivity;

import java.util.ArrayList;

import app.reader.ui.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the comic reader (kind): 0 a chapter picked in the chapter panel (TChapter) opens
 * at its first page with the next chapter after it; 1 the system bars are hidden again (View).
 */
public final class ItemClickListener implements Function1<Object, Unit> {
    public final ReadComicActivity activity;
    public final int kind;

    public ItemClickListener(ReadComicActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0: {
                int index = activity.chapterList.indexOf((TChapter) value);
                // A chapter not found in chapterList by indexOf leaves the reader unchanged.
                if (index < 0) {
                    return Unit.INSTANCE;
                }
                ArrayList<ListItem> items = new ArrayList<>(activity.loadChapterPages(index));
                // For the last chapter only its own pages load; e.g. index 4 of 5 chapters skips
                // index 5.
                if (index + 1 < activity.chapterList.size()) {
                    items.addAll(activity.loadChapterPages(index + 1));
                }
                activity.comicView.setBookItems(items);
                activity.comicView.scrollToPosition(0);
                // Progress is reset to page 0 of the picked chapter before the controls are
                // toggled.
                activity.updateProgress(index, 0, 0);
                activity.toggleControls();
                break;
            }
            default: {
                m_2.u0(activity, 4866);
                m_2.u0(activity, 5380);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

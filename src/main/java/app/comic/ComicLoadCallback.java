/*
 * Runs one of several small UI jobs chosen by kind. value serves as the job's number and owner as
 * the object it acts on. owner must be of the type the chosen branch casts to, or the cast throws.
 * Any kind other than 1, 3 and 4 takes the comic branch.
 */
package app.comic;

import android.widget.Toast;

import com.qualeren.telvino.five.services.SelteNiaService;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.ui.comic.ReadComicActivity;

import app.reader2.Chapter;
import app.reader2.PageRenderer;

/**
 * The app's merged "int value + owner" runnable; kind picks the job:
 * 1 the playback service could not speak (value = the engine's result code);
 * 3 ReadBookActivity shows its chapter at the saved position after loading (value = page index,
 * or minus the playback position when a position was stored by playback);
 * 4 the read menu jumps to chapter value;
 * 5 a comic chapter (value = chapter index) could not be cached: its title row shows the error.
 */
public final class ComicLoadCallback implements Runnable {
    public final int value;
    public final int kind;
    public final Object owner;

    public ComicLoadCallback(int value, int kind, Object owner) {
        this.value = value;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                SelteNiaService service = (SelteNiaService) owner;
                Toast.makeText(service.getApplicationContext(), "朗读失败, 错误代码: " + value, Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                ReadBookActivity activity = (ReadBookActivity) owner;
                // Nothing happens while the reading view or the book info is not ready yet.
                if (activity.readView == null || activity.bookInfo == null) {
                    return;
                }
                PageRenderer renderer = activity.readView.factory;
                // The chapter comes from the activity's current chapterIndex; value only picks the
                // position inside it.
                Chapter chapter = ReadBookActivity.getChapterContent(activity, activity.chapterIndex, false, 0);
                // A negative value encodes a playback position: -value - 1 recovers it, so -1
                // means position 0 and -6 means position 5. A value of 0 stays page index 0.
                if (value < 0) {
                    // A playback position: the page holding that sentence is opened and marked
                    renderer.setChapter(chapter, 0);
                    if (chapter != null) {
                        renderer.selectSentence(chapter.index, -value - 1);
                    }
                } else {
                    renderer.setChapter(chapter, value);
                }
                break;
            }
            case 4: {
                ReadMenu2 menu = (ReadMenu2) owner;
                // The jump is skipped while the menu has no animated view.
                if (menu.animView != null) {
                    menu.animView.factory.openChapter(value);
                }
                break;
            }
            // Every kind not handled above, 5 included, comes here, so owner must then be a
            // ReadComicActivity.
            default: {
                ReadComicActivity activity = (ReadComicActivity) owner;
                activity.comicView.updateChapterItems(null, value, -1);
                break;
            }
        }
    }
}

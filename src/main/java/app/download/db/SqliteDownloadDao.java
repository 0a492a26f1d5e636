/*
 * Implements DownloadDao over an SQLite table named prdownloader, and also carries page-turn
 * helpers for a ReadAnimView and push and pop stack methods, all through the one store field. Each
 * method casts store to the type it needs, so an instance serves only the methods matching the
 * object it was built with, and the others throw ClassCastException. The DAO methods print and
 * swallow exceptions, so callers see no error from a failed database call.
 */
package app.download.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import app.reader2.PageRenderer;
/* test(DownloadSession) below is a merged library member whose types are not in the tree:
import app.session.DownloadSession;
import app.task.TaskStore;
*/

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class SqliteDownloadDao implements DownloadDao {
    // Depending on the constructor: a LinkedHashSet, an ArrayList used as a stack, an SQLiteDatabase or a ReadAnimView
    public final Object store;

    /**
     * i is the initial capacity of the list used by push and pop.
     */
    public SqliteDownloadDao(int i) {
        this.store = new ArrayList(i);
    }

    public SqliteDownloadDao() {
        this.store = new LinkedHashSet();
    }

    /**
     * The object is kept as given; its type decides which methods work.
     */
    public SqliteDownloadDao(Object in) {
        this.store = in;
    }

    /* A merged library predicate (TaskStore.test): DownloadSession/TaskStore are not in the tree and
       nothing in the app calls it.
    @Override
    public boolean test(DownloadSession o) {
        return o.getState().isActive();
    }
    */

    @Override
    public void updateProgress(int i, long j, long j2) {
        // Sets downloaded_bytes and last_modified_at on the row whose id equals i; when no row
        // matches, nothing changes.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("downloaded_bytes", j);
            contentValues.put("last_modified_at", j2);
            ((SQLiteDatabase) this.store).update("prdownloader", contentValues, "id = ? ", new String[]{String.valueOf(i)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean canTurnForward() {
        return ((ReadAnimView) this.store).goNextPage();
    }

    public boolean canTurnBack() {
        return ((ReadAnimView) this.store).goPrevPage();
    }

    /**
     * Loads a neighbouring chapter when the target chapter index differs from the current one and
     * the reader sits at that chapter's edge: chapterIndex 3 with current chapter 4 and paragraph
     * 0 loads the previous chapter, while a later target loads the next only at the last
     * paragraph, index size minus 1.
     */
    public void refreshPage() {
        PageRenderer renderer = ((ReadAnimView) this.store).factory;
        int containerIndex = renderer.chapterIndex;
        int currentContainer = renderer.currentChapter.index;
        if (containerIndex < currentContainer && renderer.currentParagraph.index == 0) {
            renderer.loadPreviousChapter();
        } else if (containerIndex > currentContainer && renderer.currentParagraph.index == renderer.paragraphs.size() - 1) {
            renderer.loadNextChapter();
        }
        // Promotes the prepared page buffers: drawnItems and the view's selectList share the
        // pageHistory list, which is then cleared, so pageHistory must be set again before the
        // next call or the size read below throws.
        renderer.textSegments = renderer.pageParagraphs;
        ArrayList segments = renderer.pageHistory;
        renderer.drawnItems = segments;
        renderer.view.selectList = segments;
        renderer.pageHistory = null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("count: ");
        stringBuilder.append(renderer.drawnItems.size());
        String e = stringBuilder.toString();
        Intrinsics.checkNotNullParameter(e, "e");
        Log.e("FRead", e);
        // Updated only after the edge checks above, which compare against the paragraph shown
        // before the turn.
        renderer.currentParagraph = renderer.paragraph;
        // The loader hears the new paragraph and chapter index first, then the argument-less
        // change notice.
        if (renderer.chapterLoader != null) {
            renderer.chapterLoader.onPageChanged(renderer.currentParagraph.index, renderer.getChapterIndex());
            renderer.chapterLoader.onPageChanged();
        }
    }

    @Override
    public void insertTask(DownloadRecord task) {
        // Writes all eight columns; SQLiteDatabase.insert reports a failed insert by returning -1,
        // which is discarded here.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", task.id);
            contentValues.put("url", task.url);
            contentValues.put("etag", task.etag);
            contentValues.put("dir_path", task.dirPath);
            contentValues.put("file_name", task.fileName);
            contentValues.put("total_bytes", task.totalBytes);
            contentValues.put("downloaded_bytes", task.downloadedBytes);
            contentValues.put("last_modified_at", task.lastModifiedAt);
            ((SQLiteDatabase) this.store).insert("prdownloader", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * push and pop use the list's end as the top, giving last-in first-out order.
     */
    public void push(Object o) {
        ((ArrayList) this.store).add(o);
    }

    public Object pop() {
        Object obj = this.store;
        // An empty stack makes this remove(-1), which throws IndexOutOfBoundsException.
        return ((ArrayList) obj).remove(((ArrayList) obj).size() - 1);
    }

    @Override
    public DownloadRecord getTask(int i) {
        Cursor cursor = null;
        DownloadRecord item = null;
        try {
            cursor = ((SQLiteDatabase) this.store).rawQuery("SELECT * FROM prdownloader WHERE id = " + i, null);
            if (cursor != null && cursor.moveToFirst()) {
                item = new DownloadRecord();
                item.id = i;
                item.url = cursor.getString(cursor.getColumnIndex("url"));
                item.etag = cursor.getString(cursor.getColumnIndex("etag"));
                item.dirPath = cursor.getString(cursor.getColumnIndex("dir_path"));
                item.fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                item.totalBytes = cursor.getLong(cursor.getColumnIndex("total_bytes"));
                item.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded_bytes"));
                item.lastModifiedAt = cursor.getLong(cursor.getColumnIndex("last_modified_at"));
            }
        } catch (Exception e) {
            // An exception after the row is found returns the record filled up to that point.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    @Override
    public void remove(int i) {
        try {
            ((SQLiteDatabase) this.store).execSQL("DELETE FROM prdownloader WHERE id = " + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

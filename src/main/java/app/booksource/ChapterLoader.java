/*
 * Works like BookInfoLoader but for chapter lists. loadChapters records the request id, captures
 * the current source and runs getChapterList on a new thread. report then passes the outcome on
 * only while that id is still the latest one.
 */
package app.booksource;

import app.book.BookApi;

import java.util.ArrayList;

/**
 * Loads a book's chapter list from its source off the main thread and hands it to the listener.
 * Only the latest request reports. Error codes: -1 no source, -2 the source failed.
 */
public final class ChapterLoader {
    public ChapterListener listener;
    public BookApi source;
    private volatile long requestId;

    public final void loadChapters(long id, String chapterId) {
        this.requestId = id;
        BookApi api = this.source;
        if (api == null) {
            report(id, null, -1);
            return;
        }
        new Thread(() -> {
            ArrayList list = null;
            int code = 0;
            try {
                list = api.getChapterList(String.valueOf(chapterId));
            } catch (Throwable e) {
                e.printStackTrace();
                code = -2;
            }
            // A source that returns null without throwing counts as a failure, so a listener never
            // gets code 0 with a null list.
            if (code == 0 && list == null) {
                code = -2;
            }
            report(id, list, code);
        }).start();
    }

    private void report(long id, ArrayList list, int code) {
        ChapterListener out = this.listener;
        if (id == this.requestId && out != null) {
            out.onChaptersLoaded(list, code);
        }
    }
}

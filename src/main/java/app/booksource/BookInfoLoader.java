/*
 * Fetches one book's details per request on a new thread, using whichever BookApi source
 * selectHost picked last or a caller set directly. parse stores the request id before it starts
 * the thread, and report compares that id afterwards, so a worker from an older request has its
 * result dropped. A source must be chosen before parse is called; otherwise parse reports -1 at
 * once on the caller's own thread.
 */
package app.booksource;

import android.content.Context;

import app.book.BookApi;
import app.image.AppDataUtils;

import com.qualeren.telvino.five.bookrule.TBookInfo;

/**
 * Loads a book's details from its source off the main thread and hands them to the listener. Each
 * request carries an id; only the latest request reports, so a refresh replaces an earlier load.
 * Error codes: -1 no source, -2 the source failed.
 */
public final class BookInfoLoader {
    public final Context context;
    public BookInfoListener listener;
    public BookApi source;
    /**
     * Written on the caller's thread and read by the worker threads; volatile makes a newer id
     * visible to a worker that is still running.
     */
    private volatile long requestId;

    public BookInfoLoader(Context context) {
        this.context = context;
    }

    /** Looks up the stored source of this host; null when none is stored. */
    /** Same as selectHost (the name BookInfoLoadedCallback uses). */
    public final void openSourceForHost(String host) {
        selectHost(host);
    }

    /** Same as parse (the name BookInfoLoadedCallback uses). */
    public final boolean loadBookInfo(long id, String bookId) {
        return parse(id, bookId);
    }

    public final void selectHost(String host) {
        // Overwrites any earlier source with the query's result; String.valueOf turns a null host
        // into the text "null".
        this.source = AppDataUtils.queryBookSource(this.context, "WHERE host=?", new String[]{String.valueOf(host)});
    }

    /** Starts loading; returns false (and reports -1) when there is no source. */
    public final boolean parse(long id, String bookId) {
        this.requestId = id;
        BookApi api = this.source;
        if (api == null) {
            report(id, null, -1);
            return false;
        }
        new Thread(() -> {
            TBookInfo info = null;
            int code = 0;
            try {
                info = api.getBookInfo(String.valueOf(bookId));
            } catch (Throwable e) {
                e.printStackTrace();
                code = -2;
            }
            if (code == 0 && info == null) {
                code = -2;
            }
            report(id, info, code);
        }).start();
        return true;
    }

    private void report(long id, TBookInfo info, int code) {
        BookInfoListener out = this.listener;
        if (id == this.requestId && out != null) {
            out.onBookInfoLoaded(info, code);
        }
    }
}

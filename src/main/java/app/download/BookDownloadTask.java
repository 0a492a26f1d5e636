/*
 * Tracks the download of one book's chapters. The constructor looks up the book source by host and
 * the book by guid, then loads the chapter list. It also creates a download record, or restores
 * the saved success count from downloadTable, and posts a PAUSE status. start reloads the source
 * and builds the list of non-empty chapter URLs, with one queue entry per URL. It then resets the
 * counters, posts a START status and launches IO coroutines that each run a DownloadTask given
 * this object. Those coroutines therefore work on the shared lists, queue and atomic counters held
 * here. Several fields are second names for the same objects or values.
 */
package app.download;

import android.content.Context;
import android.database.Cursor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TChapter;

import app.book.JsBookSource;
import app.bookshelf.BookShelfUtils;
import app.config2.FunDatabaseHelper;
import app.core.AppContextHolder;
import app.image.AppDataUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class BookDownloadTask extends BookTask {

    public Function2 listener;
    public final Context context;
    public JsBookSource source;
    public TBookInfo book;
    /**
     * Chapters as loaded from the book, in book order; start copies only those with a non-empty
     * URL into chapterUrls.
     */
    public ArrayList chapters;
    /**
     * Set to the full chapter count in the constructor, then replaced in start by the number of
     * non-empty URLs. For example, 120 chapters with 3 blank URLs gives 117.
     */
    public int chapterCount;

    public final ArrayList jobs;

    /**
     * Restored from the dcount column when a download record already exists, and reset to 0 by
     * start.
     */
    public final AtomicInteger completedCount;

    public final AtomicInteger failedCount;

    /**
     * A synchronized wrapper, so each single call on it is synchronized and several coroutines can
     * call it at once.
     */
    public final List chapterUrls;

    public final ReentrantLock lock;

    /**
     * start clears it and adds one 0 per non-empty chapter URL, so its size matches chapterUrls
     * after start.
     */
    public final LinkedBlockingQueue pendingQueue;

    /**
     * Defaults to 500 and is replaced by the source's delayMs once both the source and the book
     * are found.
     */
    public long requestDelay;

    // BookDownloadService's names for the fields above: the same list/counter objects, and the
    // book, source and chapter total kept equal to book, source and chapterCount where those are set.
    public final ArrayList mJobList;
    public final AtomicInteger progress;
    public TBookInfo mBook;
    public JsBookSource mSource;
    public int total;
    /** The worker's (DownloadTask's) name for chapterCount. */
    public int count;

    /**
     * If no source matches the host, or no book matches the guid, the constructor returns early.
     * source, book and chapters then stay null and state stays CANCEL from BookTask.
     */
    public BookDownloadTask(final TelviNo mBaseActivity, final String host, final String bookGuid) {
        super(mBaseActivity, host, bookGuid);
        this.context = mBaseActivity;
        this.jobs = new ArrayList();
        this.mJobList = this.jobs;
        this.chapterUrls = Collections.synchronizedList(new ArrayList());
        this.lock = new ReentrantLock();
        this.pendingQueue = new LinkedBlockingQueue();
        this.requestDelay = 500;
        this.completedCount = new AtomicInteger(0);
        this.progress = this.completedCount;
        this.failedCount = new AtomicInteger(0);
        // Single quotes are doubled so the value stays inside the SQL string literal; for example
        // a'b becomes 'a''b'.
        var dbBookSource = AppDataUtils.queryBookSource(mBaseActivity, "WHERE host='" + String.valueOf(host).replace("'", "''") + "'");
        if (dbBookSource != null) {
            this.source = dbBookSource;
            this.mSource = dbBookSource;
            var dbBook = BookShelfUtils.getBookInfo(mBaseActivity, bookGuid);
            if (dbBook != null) {
                this.book = dbBook;
                this.mBook = dbBook;
                var dbChapter = dbBook.loadChapterList();
                this.chapters = dbChapter;
                this.chapterCount = dbChapter.size();
                this.total = this.chapterCount;
                this.count = this.chapterCount;
                this.requestDelay = this.source.delayMs;
                // On the first download of this guid, a record is saved with the chapter total and
                // two zero counts. Otherwise the stored row supplies the success count.
                if (!AppDataUtils.hasDownload(mBaseActivity, bookGuid, null)) {
                    AppDataUtils.saveDownloadRecord(mBaseActivity, bookGuid, host, this.book.getName(), this.chapters.size(), 0, 0);
                } else {
                    FunDatabaseHelper helper = FunDatabaseHelper.instance;
                    // Only the first row that matches the guid is read.
                    Cursor cursor = AppContextHolder.getDatabase(mBaseActivity, false)
                            .queryTable("downloadTable", "WHERE guid='" + String.valueOf(bookGuid).replace("'", "''") + "'");
                    DownloadStatus record = null;
                    try {
                        if (cursor.moveToNext()) {
                            // these columns are read but their values are not used
                            int idIndex = cursor.getColumnIndexOrThrow("guid");
                            if (!cursor.isNull(idIndex)) {
                                cursor.getInt(idIndex);
                            }
                            int guidIndex = cursor.getColumnIndexOrThrow("guid");
                            String guid = cursor.isNull(guidIndex) ? null : cursor.getString(guidIndex);
                            if (guid != null) {
                                int nameIndex = cursor.getColumnIndexOrThrow("name");
                                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                                int countIndex = cursor.getColumnIndexOrThrow("count");
                                int count = cursor.isNull(countIndex) ? 0 : cursor.getInt(countIndex);
                                int successIndex = cursor.getColumnIndexOrThrow("dcount");
                                int successCount = cursor.isNull(successIndex) ? 0 : cursor.getInt(successIndex);
                                int actionIndex = cursor.getColumnIndexOrThrow("action");
                                if (!cursor.isNull(actionIndex)) {
                                    cursor.getInt(actionIndex);
                                }
                                // Only successCount from this status is used afterwards; it seeds
                                // completedCount.
                                record = new DownloadStatus(guid, name == null ? "" : name, DownloadState.PAUSE,
                                        successCount, count, 0, null, 128);
                            }
                        }
                    } catch (Throwable e) {
                        // On failure the cursor is closed in the finally and the error is
                        // rethrown, so the closeFinally after the block only runs on success.
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(cursor, e);
                        }
                    }
                    CloseableKt.closeFinally(cursor, null);
                    if (record != null) {
                        this.completedCount.set(record.successCount);
                    }
                }
                // A task with a loaded book always begins in PAUSE and posts its completed count
                // and chapter total under the same key that pause and start use.
                this.state = DownloadState.PAUSE;
                CommonUtils.obtainNamedLock("6872493F9B7310BCCC745B594370A023").post(
                        new DownloadStatus(book.getGuid(), book.getName(), this.state,
                                completedCount.get(), this.chapterCount, 0, null, 128)
                );
            }
        }
    }

    @Override
    public void pause() {
        // Sets WAIT and posts the status. The jobs in the jobs list are not touched here.
        this.state = DownloadState.WAIT;
        CommonUtils.obtainNamedLock("6872493F9B7310BCCC745B594370A023").post(
                new DownloadStatus(book.getGuid(), book.getName(), this.state,
                        completedCount.get(), this.chapterCount, 0, null, 128)
        );
    }

    @Override
    public void start() {
        StringBuilder builder = new StringBuilder("WHERE host='");
        // The host filter is built from source.author. If no source row matches, start returns
        // before any list, counter or state changes.
        String sql = builder.append(String.valueOf(this.source.author).replace("'", "''")).append('\'').toString();
        JsBookSource dbBookSource = AppDataUtils.queryBookSource(context, sql);
        if (dbBookSource == null) {
            return;
        }
        this.source = dbBookSource;
        this.mSource = dbBookSource;

        if (this.book == null) {
            return;
        }
        // Both are cleared first, so calling start again rebuilds them instead of appending to the
        // old entries.
        this.chapterUrls.clear();
        this.pendingQueue.clear();

        for (TChapter chapter : (Iterable<TChapter>) this.chapters) {
            String chapterUrl = chapter.getChapterUrl();
            // Null or empty URLs are skipped and do not count toward chapterCount.
            if (!(chapterUrl == null || chapterUrl.length() == 0)) {
                this.chapterUrls.add(chapter.getChapterUrl());
                this.pendingQueue.add(0);
            }
        }

        this.chapterCount = chapterUrls.size();
        this.total = this.chapterCount;
        this.count = this.chapterCount;
        // Both counters go back to 0, so a success count restored in the constructor does not
        // carry into a new run.
        this.completedCount.set(0);
        this.failedCount.set(0);

        this.state = DownloadState.START;

        // Unlike the posts in the constructor and pause, this one passes failedCount (0 just after
        // the reset) in place of 0.
        CommonUtils.obtainNamedLock("6872493F9B7310BCCC745B594370A023").post(
                new DownloadStatus(
                        book.getGuid(),
                        book.getName(),
                        this.state,
                        completedCount.get(),
                        this.chapterCount,
                        this.failedCount.get(),
                        null,
                        128)
        );

        // The number of coroutines comes from the source's retryCount; a value of 0 or less
        // launches none and leaves the state at START.
        int threadCount = this.source.retryCount;
        for (int i = 0; i < threadCount; ++i) {
            // Each coroutine gets its own scope on Dispatchers.IO. Because launch with
            // CoroutineStart.DEFAULT already schedules the job, the start() call that follows has
            // no further effect.
            var job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadTask(this, null));
            this.jobs.add(job);
            job.start();
        }
    }
}

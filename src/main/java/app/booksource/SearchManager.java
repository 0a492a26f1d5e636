/*
 * Runs one keyword search across many BookApi sources on a fixed pool of at most eight threads.
 * Each search owns an AtomicBoolean flag. Workers check it before querying and before reporting,
 * and stop clears it. finish clears it with compareAndSet, so onSearchEnd fires once per search. A
 * shared countdown lets the last worker to complete, whether it succeeded or threw, end the
 * search.
 */
package app.booksource;

import android.content.Context;

import app.book.BookApi;
import app.image.AppDataUtils;
import app.search.SearchResult;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Searches a keyword on several book sources at once: the given ones, or every stored source
 * when none are given. Each source runs on a worker thread and hands its page to the listener as
 * soon as it answers. A source that fails is skipped. stop() ends the search; results that arrive
 * after it are dropped.
 */
public final class SearchManager {
    private static final int THREADS = 8;

    public final Context context;
    public SearchListener listener;
    public final AtomicBoolean running = new AtomicBoolean(false);
    private ExecutorService executor;
    /** Set while the search started last still runs; each search gets its own. */
    private AtomicBoolean current;

    public SearchManager(Context context) {
        this.context = context;
    }

    /** The Kotlin default-argument form the decompiled callers use; mask is ignored. */
    public static void startSearch(SearchManager manager, String key, ArrayList sources, int page, int mask) {
        manager.startSearch(key, sources, page);
    }

    public final void startSearch(String key, ArrayList sources) {
        startSearch(key, sources, 0);
    }

    public final synchronized void startSearch(String key, ArrayList sources, int page) {
        // Stopping first invalidates the previous search's flag, so its late workers drop their
        // results and their finish call cannot report an end.
        stop();
        ArrayList list = sources != null ? sources : AppDataUtils.queryAllBookSources(this.context);
        SearchListener listener = this.listener;
        AtomicBoolean searchRunning = new AtomicBoolean(true);
        this.current = searchRunning;
        running.set(true);
        if (listener != null) {
            listener.onSearchStart();
        }
        // With no sources the end is reported straight away, so listeners still see a start
        // followed by an end.
        if (list.isEmpty()) {
            finish(searchRunning);
            return;
        }
        AtomicInteger remaining = new AtomicInteger(list.size());
        // Example: 3 sources get a pool of 3 threads; 20 sources get 8 threads, and the other 12
        // tasks wait in the queue.
        ExecutorService pool = Executors.newFixedThreadPool(Math.min(THREADS, list.size()));
        this.executor = pool;
        for (Object item : list) {
            BookApi source = (BookApi) item;
            pool.execute(() -> {
                try {
                    if (!searchRunning.get()) {
                        return;
                    }
                    SearchResult result = source.search2(page, key);
                    SearchListener out = this.listener;
                    if (searchRunning.get() && out != null) {
                        out.onSearchResult(result);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Decremented in finally, so a source that throws still counts; with 3
                    // sources, whichever task completes third calls finish.
                    if (remaining.decrementAndGet() == 0) {
                        finish(searchRunning);
                    }
                }
            });
        }
        // shutdown lets the queued tasks run but accepts no new ones, so the pool's threads end
        // after the last task.
        pool.shutdown();
    }

    /** Reports the end once, unless the search was stopped before. */
    private void finish(AtomicBoolean searchRunning) {
        if (searchRunning.compareAndSet(true, false)) {
            synchronized (this) {
                // Only the newest search may clear running. A search that won compareAndSet just
                // before a new search started must not mark the new one as done.
                if (this.current == searchRunning) {
                    running.set(false);
                }
            }
            SearchListener listener = this.listener;
            if (listener != null) {
                listener.onSearchEnd();
            }
        }
    }

    public final synchronized void stop() {
        if (this.current != null) {
            this.current.set(false);
        }
        running.set(false);
        ExecutorService pool = this.executor;
        if (pool != null) {
            pool.shutdownNow();
            this.executor = null;
        }
    }
}

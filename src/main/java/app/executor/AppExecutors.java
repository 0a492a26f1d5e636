/*
 * Bundles the app's shared executors: a priority-ordered pool of background threads, a
 * single-thread executor for disk work, and a main-thread executor. The same main-thread executor
 * also serves as callbackExecutor.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {

    /**
     * Twice the processor count plus one, read once when the class loads; for example, 4
     * processors give 9 pool threads.
     */
    public static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2 + 1;

    // Fixed-size pool of background threads that runs tasks by priority.
    public final PriorityThreadPool priorityPool;

    // Executor that runs on the main thread.
    public final MainThreadExecutor mainExecutor;

    /**
     * It has a single worker thread, so disk tasks run one at a time in the order they were
     * submitted.
     */
    public final ExecutorService diskExecutor;

    /** The same main-thread executor (the download task posts its callbacks to it). */
    public final MainThreadExecutor callbackExecutor;

    public AppExecutors() {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory();
        priorityPool = new PriorityThreadPool(THREAD_COUNT, threadFactory);
        diskExecutor = Executors.newSingleThreadExecutor();
        mainExecutor = new MainThreadExecutor();
        callbackExecutor = mainExecutor;
    }
}

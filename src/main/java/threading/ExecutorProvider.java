/*
 * Lazy singleton: getInstance is synchronized, so threads racing on first use share one instance
 * and one AppExecutors.
 */
package threading;

import app.executor.AppExecutors;

/**
 * The downloader's one set of executors: executors.priorityPool runs downloads,
 * executors.diskExecutor background work and executors.mainExecutor the callbacks on the main
 * thread.
 */
public final class ExecutorProvider {
    /**
     * Created by the first getInstance call and never replaced afterwards.
     */
    private static ExecutorProvider instance;

    public final AppExecutors executors = new AppExecutors();

    private ExecutorProvider() {
    }

    public static synchronized ExecutorProvider getInstance() {
        if (instance == null) {
            instance = new ExecutorProvider();
        }
        return instance;
    }
}

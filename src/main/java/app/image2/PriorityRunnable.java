/*
 * A Runnable that carries a priority fixed at construction, for a pool that orders waiting jobs.
 */
package app.image2;

/**
 * A job for the downloader's PriorityThreadPool; PriorityTask orders queued jobs by priority.
 */
public abstract class PriorityRunnable implements Runnable {
    /**
     * Final, so the ordering key of a queued job cannot change while it waits.
     */
    public final int priority;

    protected PriorityRunnable(int priority) {
        this.priority = priority;
    }
}

/*
 * A fixed-size pool whose work queue is a PriorityBlockingQueue, so waiting tasks leave the queue
 * in PriorityTask order, not in arrival order.
 */
package app.executor;

import app.image2.PriorityRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityThreadPool extends ThreadPoolExecutor {

    public PriorityThreadPool(int threads, PriorityThreadFactory threadFactory) {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never exceeds
        // the given number of threads and extra tasks wait in the queue.
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(), threadFactory);
    }

    @Override
    public final Future<?> submit(Runnable task) {
        // The task must be a PriorityRunnable, or the cast throws ClassCastException. Wrapping it
        // makes it Comparable for the queue, and the same wrapper is returned as the Future.
        PriorityTask priorityTask = new PriorityTask((PriorityRunnable) task);
        execute(priorityTask);
        return priorityTask;
    }
}

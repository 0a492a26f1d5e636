/*
 * Wraps a PriorityRunnable in a FutureTask whose result is null, and orders these tasks by the
 * runnable's priority for the pool's queue.
 */
package app.executor;

import app.image2.PriorityRunnable;

import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask implements Comparable {
    public final PriorityRunnable task;

    @SuppressWarnings("unchecked")
    public PriorityTask(PriorityRunnable task) {
        super(task, null); // null for runnable's default result
        this.task = task;
    }

    @Override
    public final int compareTo(Object that) {
        // The order is ascending: priorities 1 and 5 give -4, so the task with priority 1 is taken
        // from the queue first.
        PriorityTask _that = (PriorityTask) that;
        return task.priority - _that.task.priority;
    }
}

/*
 * Holds two lists, pending and waiting, along with a Handler and a runner. They are guarded by a
 * fair ReentrantLock, which grants the lock to waiting threads in arrival order. batchSize is 5,
 * count starts at 0 and comparator is unset.
 */
package ui.label;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.locks.ReentrantLock;

public final class TaskQueue {
    public Comparator comparator;
    public final Runnable runner;
    public final int batchSize;
    public boolean dirty = false;
    public final int count;
    public final Handler handler;
    public final ArrayList pending;
    public final ArrayList waiting;
    public final ReentrantLock lock;

    public TaskQueue(Handler handler, Runnable runner) {
        this.handler = handler;
        pending = new ArrayList<>();
        waiting = new ArrayList<>();
        lock = new ReentrantLock(true);
        batchSize = 5;
        this.runner = runner;
        count = 0;
    }
}

/*
 * Runs download work in one of two ways. Kind 6 wraps a pool thread's runnable; every other kind
 * treats owner as a DownloadTask, reports its failure and then releases it.
 */
package androidx.appcompat.widget;

import android.os.Process;

import app.download3.DownloadRunnable;
import app.download3.DownloadTask;

/**
 * Runnable whose work depends on kind. Kind 6 runs a download pool thread's work at background
 * priority. Kind 7 delivers a failed download: the error listener is told, then the task is
 * released.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public j_2(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 6:
                // The priority is set on the current thread before the work runs, so the whole
                // runnable runs at background priority, and the thread stays there afterward.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) this.argument).run();
                return;
            default:
                DownloadTask task = (DownloadTask) this.owner;
                // Release comes after the report, so the task is still intact while the error is
                // delivered.
                new DownloadRunnable(task, 3).run();
                DownloadTask.release(task);
                return;
        }
    }
}

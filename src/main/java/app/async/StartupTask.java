/*
 * Writes the startup profile off the calling thread. A type-0 task only posts a type-1 task to a
 * new single-thread executor, and any other type calls ProfileInstaller.writeProfile with the
 * stored context.
 */
package app.async;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
    public final Context context;
    public final int taskType;

    public StartupTask(Context context, int i) {
        this.taskType = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                // A core size of 0, at most one thread and a 0 ms keep-alive let the pool's one
                // worker end as soon as its queue is empty.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(this.context, 1));
                return;
            default:
                Context context = this.context;
                ProfileInstaller.writeProfile(context);
                return;
        }
    }
}

/*
 * Runs task once on its own thread when start is called; the result is dropped and an exception
 * goes to the thread's uncaught-exception handler.
 */
package app.task;

import kotlin.jvm.functions.Function0;

/**
 * A worker thread that runs one task: `new BackgroundTask(task).start()`.
 */
public class BackgroundTask extends Thread {
    public final Function0<?> task;

    public BackgroundTask(Function0<?> task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.invoke();
    }
}

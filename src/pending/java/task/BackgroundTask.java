package task;

import kotlin.jvm.functions.Function0;

/** app.task.BackgroundTask (the worker thread) under the package some callers import it from. */
public final class BackgroundTask extends app.task.BackgroundTask {
    public BackgroundTask(Function0<?> task) {
        super(task);
    }
}

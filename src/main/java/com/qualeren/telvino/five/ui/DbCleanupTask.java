/*
 * A one-argument callback that clears the console, HTTP and headers debug logs, then starts an
 * InterfaceTestTask for its fragment on a BackgroundTask. The type fixed at construction picks the
 * test: 0 starts test 1, and any other value starts test 2.
 */
package com.qualeren.telvino.five.ui;

import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.task.BackgroundTask;

public final class DbCleanupTask extends Lambda implements Function1 {

    public final int type;

    public final InterfaceFragment fragment;

    public DbCleanupTask(InterfaceFragment fragment, int type) {
        super(1);
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * index is never read; the logs are cleared before the task starts, so the new run's output
     * begins in empty logs.
     */
    public final void run(int index) {
        switch (type) {
            case 0:
                DebugConsoleFragment.instance.clearLog();
                DebugHttpFragment.instance.clearLog();
                DebugHeadersFragment.instance.clearLog();
                new BackgroundTask(new InterfaceTestTask(fragment, 1)).start();
                return;
            default:
                DebugConsoleFragment.instance.clearLog();
                DebugHttpFragment.instance.clearLog();
                DebugHeadersFragment.instance.clearLog();
                new BackgroundTask(new InterfaceTestTask(fragment, 2)).start();
                return;
        }
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Number and is narrowed to int, so 3L becomes 3.
        run(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}

/*
 * A one-argument function that receives a LoadView and writes the stack trace of the exception it
 * was built with to the debug console. invoke casts its argument to LoadView, passes it to
 * showError and returns Unit. The kind number picks a branch in both methods, but every branch
 * does the same work.
 */
package app.catlog;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.widgets.LoadView;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import debug.ui.DebugConsoleFragment;

public final class ErrorRetryAction extends Lambda implements Function1 {
    public final int kind;
    public final Exception error;

    public ErrorRetryAction(Exception error, int kind) {
        super(1);
        this.kind = kind;
        this.error = error;
    }

    public final void showError(LoadView it) {
        // The LoadView is only null-checked, never changed. A null view throws before anything is
        // logged.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                // The console receives the exception's stack trace.
                DebugConsoleFragment.console.log(ExceptionsKt.stackTraceToString(this.error));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                DebugConsoleFragment.console.log(ExceptionsKt.stackTraceToString(this.error));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                DebugConsoleFragment.console.log(ExceptionsKt.stackTraceToString(this.error));
                return;
            // Kinds other than 0 to 2 also log the full trace.
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                DebugConsoleFragment.console.log(ExceptionsKt.stackTraceToString(this.error));
                return;
        }
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit;
        // A non-LoadView argument fails the cast with ClassCastException before showError runs.
        switch (this.kind) {
            case 0:
                showError((LoadView) p0);
                unit = Unit.INSTANCE;
                break;
            case 1:
                showError((LoadView) p0);
                unit = Unit.INSTANCE;
                break;
            case 2:
                showError((LoadView) p0);
                unit = Unit.INSTANCE;
                break;
            default:
                showError((LoadView) p0);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}

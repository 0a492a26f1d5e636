package app.catlog;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.c_2;
import com.qualeren.telvino.five.widgets.LoadView;

import app.core.Unit;
import app.function.ActionCallback;
import app.lambda.LambdaBase;

import debug.ui.DebugConsoleFragment;

/**
 * One-argument action that logs its stored exception to the debug console. The kind does not
 * change the behaviour.
 */
public final class ErrorRetryAction extends LambdaBase implements ActionCallback {
    public final int kind;
    public final Exception error;

    public ErrorRetryAction(Exception error, int kind) {
        super(1);
        this.kind = kind;
        this.error = error;
    }

    public final void showError(LoadView it) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                // The console receives the exception as formatted by c_2.v0.
                DebugConsoleFragment.console.log(c_2.v0(this.error));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                DebugConsoleFragment.console.log(c_2.v0(this.error));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                DebugConsoleFragment.console.log(c_2.v0(this.error));
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                DebugConsoleFragment.console.log(c_2.v0(this.error));
                return;
        }
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit;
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

/*
 * Wraps a one-argument callback whose behavior is picked by kind. The only constructor fixes kind
 * 0, which takes a Timestamp and, when enabled is true, invokes the Function0 held by the
 * ActionHolder passed in. The other kinds pass the argument to PathBuilder.ensureSuccess and then
 * end in fail, which throws through Kotlin's null-parameter check.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;

import app.compose.remember.ActionHolder;

import base.Unit;
import checks.PathBuilder;
import functions.ActionCallback;
import functions.Function0;
import runtime.LambdaBase;
import time.Timestamp;

public final class ActionRunner extends LambdaBase implements ActionCallback {
    public final int kind;
    public final boolean enabled;
    public final Object stateHolder;

    /**
     * Always sets kind to 0, so invoke takes its first case for every instance built here.
     */
    public ActionRunner(boolean enabled, ActionHolder stateHolder) {
        super(1);
        this.kind = 0;
        this.enabled = enabled;
        this.stateHolder = stateHolder;
    }

    public final void fail() {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(null, "$this$$receiver");
                throw null;
            case 2:
                Intrinsics.checkNotNullParameter(null, "$this$$receiver");
                throw null;
            case 3:
                Intrinsics.checkNotNullParameter(null, "$this$$receiver");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(null, "$this$null");
                throw null;
        }
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                {
                    // The cast requires it to be a Timestamp; any other type raises
                    // ClassCastException before enabled is checked.
                    long millis = ((Timestamp) it).millis;
                    // With enabled false nothing runs and Unit is still returned. The holder's
                    // value is read at each call, so the Function0 it holds at that moment is the
                    // one invoked.
                    if (this.enabled) {
                        ((Function0) ((ActionHolder) this.stateHolder).getValue()).invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                PathBuilder.ensureSuccess(it);
                fail();
                throw null;
            case 2:
                PathBuilder.ensureSuccess(it);
                fail();
                throw null;
            default:
                PathBuilder.ensureSuccess(it);
                fail();
                throw null;
        }
    }
}

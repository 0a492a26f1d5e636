package app.motion;

import androidx.activity.o_2;

import app.compose.StateBackCallback;
import app.function.Function0;
import app.kotlin.Unit;
import app.lambda.LambdaBase;

public final class ActionRunnable extends LambdaBase implements Function0 {
    public final int kind;
    public final Object action;
    public final boolean enabled;

    public ActionRunnable(StateBackCallback stateBackCallback, boolean z) {
        super(0);
        this.kind = 2;
        this.action = stateBackCallback;
        this.enabled = z;
    }

    public ActionRunnable(boolean z, Function0 function0, int i) {
        super(0);
        this.kind = i;
        this.enabled = z;
        this.action = function0;
    }

    public final void invokeAction() {
        int i = this.kind;
        Object obj = this.action;
        boolean z = this.enabled;
        switch (i) {
            case 0:
                if (z) {
                    ((Function0) obj).invoke();
                }
                break;
            case 1:
                if (z) {
                    ((Function0) obj).invoke();
                }
                break;
            default:
                o_2 callback = (StateBackCallback) obj;
                callback.a = z;
                Function0 function0 = callback.c;
                if (function0 != null) {
                    function0.invoke();
                }
                break;
        }
    }

    @Override // app.function.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                invokeAction();
                break;
            case 1:
                invokeAction();
                break;
            default:
                invokeAction();
                break;
        }
        return unit;
    }
}

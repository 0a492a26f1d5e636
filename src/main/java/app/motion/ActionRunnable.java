/*
 * A no-argument function that applies a stored boolean to a stored action when invoked. Kinds 0
 * and 1 run a Function0, but only when the flag is true. Any other kind passes the flag to a
 * StateBackCallback's setEnabled. invoke always delegates to invokeAction and returns Unit, so the
 * branch depends only on the kind fixed at construction.
 */
package app.motion;

import app.compose.StateBackCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionRunnable extends Lambda implements Function0 {
    public final int kind;
    public final Object action;
    public final boolean enabled;

    /**
     * Always uses kind 2, so invokeAction takes the setEnabled branch.
     */
    public ActionRunnable(StateBackCallback stateBackCallback, boolean z) {
        super(0);
        this.kind = 2;
        this.action = stateBackCallback;
        this.enabled = z;
    }

    /**
     * The caller picks the kind. For any kind other than 0 or 1 the action must be a
     * StateBackCallback, because invokeAction casts it to one.
     */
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
                // OnBackPressedCallback.setEnabled, which also tells its enabled-changed callback
                ((StateBackCallback) obj).setEnabled(z);
                break;
        }
    }

    @Override // kotlin.jvm.functions.Function0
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

/*
 * Wraps an optional no-argument callback as a one-argument action: invoke takes an Offset
 * position, reads its packed value, runs the stored callback when it is non-null and returns Unit.
 */
package app.comment2;

import base.Unit;
import functions.ActionCallback;
import functions.Function0;
import geometry.Offset;
import lambdas.LambdaBase;

public final class CallbackAction extends LambdaBase implements ActionCallback {
    public final Function0 callback;
    public final int kind;

    public CallbackAction(Function0 callback, int kind) {
        super(1);
        this.kind = kind;
        this.callback = callback;
    }

    public final void runCallback() {
        int kind = this.kind;
        Function0 callback = this.callback;
        // Every case behaves the same, invoking callback only when it is non-null, so kind does
        // not change the outcome.
        switch (kind) {
            case 0:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 1:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            default:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }

    @Override // functions.ActionCallback
    public final Object invoke(Object position) {
        Unit unit = Unit.INSTANCE;

        // Any argument that is not an Offset fails this cast with ClassCastException before the
        // callback runs.
        long packedPosition = ((Offset) position).packedValue;
        runCallback();
        return unit;
    }
}

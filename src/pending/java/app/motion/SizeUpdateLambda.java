/*
 * One-argument callback guarded by measuredSizeState. While that state holds a positive int, the
 * callback resets it to 0 and stores spacing times pixelsOf of intState's value into resultState.
 * Because the guard is zeroed first, later calls do nothing until the guard becomes positive
 * again.
 */
package app.motion;

import android.content.Context;

import app.compose.remember.MutableState;
import app.compose.remember.State;
import app.function.ActionCallback;
import app.helpers.AppUtils;
import app.kotlin.Unit;
import app.lambda.LambdaBase;
import app.unit.Size2;

public final class SizeUpdateLambda extends LambdaBase implements ActionCallback {
    public final Context context;
    public final MutableState measuredSizeState;
    public final MutableState spacingState;
    public final MutableState intState;
    public final MutableState resultState;

    public SizeUpdateLambda(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        super(1);
        this.context = context;
        this.measuredSizeState = mutableState;
        this.spacingState = mutableState2;
        this.intState = mutableState3;
        this.resultState = mutableState4;
    }

    @Override // app.function.ActionCallback
    public final Object invoke(Object obj) {
        // The Size2 argument is unwrapped, but its value is not used.
        long packed = ((Size2) obj).value;
        State measuredSize = (State) this.measuredSizeState;
        if (((Number) measuredSize.getValue()).intValue() > 0) {
            measuredSize.update(0);
            float spacing = AppUtils.readFloat(this.spacingState);
            int intValue = ((Number) ((State) this.intState).getValue()).intValue();
            // For example, spacing 1.5 and a pixelsOf result of 40 store 60.0.
            Float size = spacing * AppUtils.pixelsOf(this.context, intValue);
            ((State) this.resultState).update(size);
        }
        return Unit.INSTANCE;
    }
}

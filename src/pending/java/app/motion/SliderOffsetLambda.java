/*
 * Drag callback that adds each delta to the float held in the offset state and stores the clamped
 * sum back.
 */
package app.motion;

import func.ActionCallback;
import lambda.LambdaBase;
import misc.AppUtils;
import app.compose.remember.MutableState;
import app.compose.remember.State;
import types.Unit;

/**
 * Adds a drag delta to the offset state, clamped to [start, start + end].
 */
public final class SliderOffsetLambda extends LambdaBase implements ActionCallback {
    public final float start;
    public final float end;
    public final MutableState offsetState;

    public SliderOffsetLambda(float start, float end, MutableState offsetState) {
        super(1);
        this.start = start;
        this.end = end;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object value) {
        float delta = ((Number) value).floatValue();
        MutableState offsetState = this.offsetState;
        float moved = SliderLayoutContent.readFloatState(offsetState) + delta;
        float end = this.end;
        float start = this.start;
        // end is an extent, not an absolute bound. Start 24 and end 120 give bounds 24 and 144, so
        // a state of 130 with a delta of 30 asks clampFloat to fit 160 into them.
        Float clamped = AppUtils.clampFloat(moved, start, end + start);
        ((State) offsetState).setValue(clamped);

        return Unit.INSTANCE;
    }
}

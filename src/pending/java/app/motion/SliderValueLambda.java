/*
 * Offset callback that, when a value callback is present, turns the stored width into a fraction
 * of the span between two states. It then reports the range start plus step times that fraction.
 * The offset it receives is unpacked but plays no part in the result.
 */
package app.motion;

import androidx.core.view.m_2;

import func.ActionCallback;
import geometry.Offset;
import lambda.LambdaBase;
import app.util.range.FloatClosedRange;
import range.FloatRange;
import app.compose.remember.MutableState;
import types.Unit;

/**
 * Maps the current thumb offset to a value in the range and passes it
 * to the value change callback.
 */
public final class SliderValueLambda extends LambdaBase implements ActionCallback {

    public final ActionCallback onValueChange;
    public final float step;
    public final FloatRange range;
    public final MutableState widthState;
    public final MutableState maxState;
    public final MutableState minState;

    public SliderValueLambda(ActionCallback onValueChange, float step, FloatRange range, MutableState widthState, MutableState maxState, MutableState minState) {
        super(1);
        this.onValueChange = onValueChange;
        this.step = step;
        this.range = range;
        this.widthState = widthState;
        this.maxState = maxState;
        this.minState = minState;
    }

    @Override
    public final Object invoke(Object value) {
        long offsetX = ((Offset) value).packedValue;
        ActionCallback callback = this.onValueChange;
        // A null callback makes the whole call a no-op.
        if (callback != null) {
            float widthValue = m_2.g(this.widthState);
            float ratio = widthValue / (m_2.k(this.maxState) - m_2.i(this.minState));
            float stepPercent = 100;
            // The two factors of 100 cancel, leaving step * ratio. A width of 50 over a span of
            // 250 - 50 = 200 gives 0.25, step 40 gives 10, and a range start of 5 reports 15.
            float fraction = this.step / stepPercent * (ratio * stepPercent);
            float startValue = ((FloatClosedRange) this.range).getStart().floatValue();
            Float result = startValue + fraction;
            callback.invoke(result);
        }
        return Unit.INSTANCE;
    }
}

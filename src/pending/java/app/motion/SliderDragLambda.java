/*
 * Size callback for the slider that writes each new size to three states: the Size2 itself, its
 * width, and that width passed through AppUtils.toPixels. It does more when the visible state
 * holds a positive float and the m_2.k reading of the offset state is non-zero. Then it derives an
 * offset into the width state, stores the resulting thumb offset in the start state and zeroes the
 * visible state, so that branch runs once per positive value.
 */
package app.motion;

import android.content.Context;

import androidx.core.view.m_2;

import func.ActionCallback;
import lambda.LambdaBase;
import misc.AppUtils;
import app.util.range.FloatClosedRange;
import range.FloatRange;
import app.compose.remember.MutableState;
import app.compose.remember.State;
import types.Unit;
import unit.Size2;

/**
 * Stores a newly measured size and, while a pending value is set,
 * moves the thumb to match it, clamped to the available width.
 */
public final class SliderDragLambda extends LambdaBase implements ActionCallback {

    public final Context context;
    public final float maxWidth;
    public final FloatRange range;
    public final float size;
    public final MutableState state;
    public final MutableState thumbState;
    public final MutableState valueState;
    public final MutableState visibleState;
    public final MutableState offsetState;
    public final MutableState widthState;
    public final MutableState startState;

    public SliderDragLambda(Context context, float maxWidth, FloatClosedRange range, float size, MutableState state, MutableState thumbState, MutableState valueState, MutableState visibleState, MutableState offsetState, MutableState widthState, MutableState startState) {
        super(1);
        this.context = context;
        this.maxWidth = maxWidth;
        this.range = range;
        this.size = size;
        this.state = state;
        this.thumbState = thumbState;
        this.valueState = valueState;
        this.visibleState = visibleState;
        this.offsetState = offsetState;
        this.widthState = widthState;
        this.startState = startState;
    }

    @Override
    public final Object invoke(Object value) {
        long packedSize = ((Size2) value).packedValue;
        Size2 size = new Size2(packedSize);
        ((State) this.state).setValue(size);

        Integer width = Size2.getWidth(packedSize);
        MutableState thumbState = this.thumbState;
        ((State) thumbState).setValue(width);

        Integer convertedWidth = AppUtils.toPixels(this.context, Size2.getWidth(packedSize));
        ((State) this.valueState).setValue(convertedWidth);

        State visibleState = (State) this.visibleState;
        if (((Number) visibleState.getValue()).floatValue() > 0.0f) {
            MutableState offsetState = this.offsetState;
            if (m_2.k(offsetState) != 0) {
                float start = ((FloatClosedRange) this.range).getStart().floatValue();
                // ratio scales the span between the range start and maxWidth by size, as a
                // percentage: maxWidth 200, start 20 and size 90 give 180 / 90 * 100 = 200.
                float ratio = (this.maxWidth - start) / this.size * 100.0f;
                // With m_2.k at 150 and m_2.i at 50, this gives (150 - 50) / 100 * 200 = 200.
                float offset = ((float) m_2.k(offsetState) - m_2.i(thumbState)) / 100.0f * ratio;
                MutableState widthState = this.widthState;
                m_2.h(widthState, offset);
                // Read after the write above, so the stored start includes the new offset.
                Float thumbOffset = m_2.g(widthState) + m_2.i(thumbState);
                ((State) this.startState).setValue(thumbOffset);
                visibleState.setValue(0.0f);

                // The cap runs after startState is set, so a capped width does not change the
                // start value already stored.
                if (m_2.g(widthState) > m_2.k(offsetState)) {
                    m_2.h(widthState, m_2.k(offsetState));
                }
            }
        }

        return Unit.INSTANCE;
    }
}

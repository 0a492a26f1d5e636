/*
 * Recomposition callback for the slider track. Given a composer, it calls m_2.d with the eleven
 * captured arguments, the composer and three flag words, then returns Unit. Unlike
 * SliderRangeContentLambda, it carries no interaction source and no change callback.
 */
package app.motion;

import androidx.core.view.m_2;

import func.Function2;
import lambda.LambdaBase;
import modifier.Modifier;
import range.FloatRange;
import app.compose.remember.Composer;
import app.compose.remember.MutableState;
import types.Unit;

/**
 * Recomposes the slider track with the captured arguments.
 */
public final class SliderTrackContentLambda extends LambdaBase implements Function2 {
    public final Modifier modifier;
    public final FloatRange range;
    public final float step;
    /**
     * Packed long values, forwarded without being decoded here.
     */
    public final long startValue;
    public final long endValue;
    public final long trackStart;
    public final long trackEnd;
    public final boolean enabled;
    public final boolean reverse;
    /**
     * Held by reference, so m_2.d reads the state's current contents at recomposition.
     */
    public final MutableState colorsState;
    public final Function2 content;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public SliderTrackContentLambda(Modifier modifier, FloatRange range, float step, long startValue, long endValue, long trackStart, long trackEnd, boolean enabled, boolean reverse, MutableState colorsState, Function2 content, int flagsA, int flagsB, int flagsC) {
        super(2);
        this.modifier = modifier;
        this.range = range;
        this.step = step;
        this.startValue = startValue;
        this.endValue = endValue;
        this.trackStart = trackStart;
        this.trackEnd = trackEnd;
        this.enabled = enabled;
        this.reverse = reverse;
        this.colorsState = colorsState;
        this.content = content;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The changed count is unboxed and then dropped; only the captured flags reach m_2.d.
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Only flagsA is changed, with bit 0 forced on, so 2 becomes 3; flagsB and flagsC reach
        // m_2.d as captured.
        m_2.d(
                this.modifier,
                this.range,
                this.step,
                this.startValue,
                this.endValue,
                this.trackStart,
                this.trackEnd,
                this.enabled,
                this.reverse,
                this.colorsState,
                this.content,
                composer,
                this.flagsA | 1,
                this.flagsB,
                this.flagsC
        );
        return Unit.INSTANCE;
    }
}

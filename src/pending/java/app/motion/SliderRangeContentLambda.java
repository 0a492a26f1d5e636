/*
 * Recomposition callback for the range slider. Given a composer, it calls m_2.c again with all
 * thirteen captured arguments, the composer and the three flag words, then returns Unit. The
 * changed argument is unboxed but its value is not used, and nothing is read from the captured
 * states here.
 */
package app.motion;

import androidx.core.view.m_2;

import func.ActionCallback;
import func.Function2;
import input.InteractionSource;
import lambda.LambdaBase;
import modifier.Modifier;
import range.FloatRange;
import app.compose.remember.Composer;
import app.compose.remember.MutableState;
import types.Unit;

/**
 * Recomposes the range slider with the captured arguments.
 */
public final class SliderRangeContentLambda extends LambdaBase implements Function2 {
    public final Modifier modifier;
    public final InteractionSource interactionSource;
    public final FloatRange range;
    public final float step;
    /**
     * The four long values are passed through exactly as captured; they are not unpacked in this
     * class.
     */
    public final long startValue;
    public final long endValue;
    public final long trackStart;
    public final long trackEnd;
    public final boolean enabled;
    public final boolean reverse;
    /**
     * Held by reference, so m_2.c sees whatever the state holds when recomposition runs, not its
     * value at construction.
     */
    public final MutableState colorsState;
    public final Function2 content;
    public final ActionCallback onChange;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public SliderRangeContentLambda(Modifier modifier, InteractionSource interactionSource, FloatRange range, float step, long startValue, long endValue, long trackStart, long trackEnd, boolean enabled, boolean reverse, MutableState colorsState, Function2 content, ActionCallback onChange, int flagsA, int flagsB, int flagsC) {
        super(2);
        this.modifier = modifier;
        this.interactionSource = interactionSource;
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
        this.onChange = onChange;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // flagsA gets its lowest bit set (4 becomes 5, 5 stays 5), while flagsB and flagsC pass
        // through unchanged. The argument order mirrors the field order.
        m_2.c(
                this.modifier,
                this.interactionSource,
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
                this.onChange,
                composer,
                this.flagsA | 1,
                this.flagsB,
                this.flagsC
        );
        return Unit.INSTANCE;
    }
}

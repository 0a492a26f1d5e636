/*
 * One-argument callback that does work only when onSelected is set. It stores the selected index
 * and the measured width in their states, reports the index to onSelected, then starts a 300 ms
 * float animator. The animator runs from the rounded colorState value to the offset state's float
 * times pixelsOf of the stored width. The OffsetValue argument is unwrapped, but its value is not
 * used.
 */
package app.motion;

import android.animation.ValueAnimator;
import android.content.Context;

import androidx.core.view.l1_2;

import app.compose.remember.MutableState;
import app.compose.remember.State;
import app.function.ActionCallback;
import app.function.Function2;
import app.geometry.OffsetValue;
import app.helpers.AppUtils;
import app.kotlin.Unit;
import app.lambda.LambdaBase;
import app.layout.LayoutProvider;
import app.layout.LayoutProviderImpl;
import app.measure.LayoutBounds;
import app.util.CommonUtils;

public final class AnimateScrollLambda extends LambdaBase implements ActionCallback {
    public final Function2 onSelected;
    public final int selectedIndex;
    public final LayoutProvider scrollState;
    public final Context context;
    public final MutableState offsetState;
    public final MutableState sizeState;
    public final MutableState colorState;

    public AnimateScrollLambda(Function2 function2, int i, LayoutProvider layoutProvider, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        super(1);
        this.onSelected = function2;
        this.selectedIndex = i;
        this.scrollState = layoutProvider;
        this.context = context;
        this.offsetState = mutableState;
        this.sizeState = mutableState2;
        this.colorState = mutableState3;
    }

    @Override // app.function.ActionCallback
    public final Object invoke(Object obj) {
        long packed = ((OffsetValue) obj).value;
        Function2 function2 = this.onSelected;
        // With no onSelected, nothing is updated or animated, and Unit is still returned.
        if (function2 != null) {
            int i = this.selectedIndex;
            MutableState offsetState = this.offsetState;
            ((State) offsetState).update(Integer.valueOf(i));
            LayoutBounds bounds = ((LayoutProviderImpl) this.scrollState).coordinates;
            State sizeState = (State) this.sizeState;
            // Takes the high 32 bits of the packed size; for example 0x0000012C000000C8 gives 300.
            // Without coordinates the value is 0.
            sizeState.update(Integer.valueOf((int) ((bounds != null ? bounds.size() : 0L) >> 32)));
            function2.invoke(Integer.valueOf(i), Boolean.TRUE);
            State colorState = (State) this.colorState;
            // The start value is colorState's float passed through CommonUtils.roundToInt.
            int iS = CommonUtils.roundToInt(((Number) colorState.getValue()).floatValue());
            float[] values = new float[2];
            values[0] = iS;
            float fB = AppUtils.readFloat(offsetState);
            int iIntValue = ((Number) sizeState.getValue()).intValue();
            // The end value reads offsetState after it was set to the index above, and the size
            // after it was set to the width. These two updates must therefore come first.
            values[1] = fB * AppUtils.pixelsOf(this.context, iIntValue);
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(values);
            valueAnimatorOfFloat.addUpdateListener(new l1_2(1, valueAnimatorOfFloat, colorState));
            // Each invocation creates and starts its own animator. The update listener receives
            // that animator and colorState.
            valueAnimatorOfFloat.setDuration(300L);
            valueAnimatorOfFloat.start();
        }
        return Unit.INSTANCE;
    }
}

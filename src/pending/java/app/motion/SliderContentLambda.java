/*
 * Recomposition callback that calls AppUtils.SliderContent again with the composer it is given. It
 * passes the modifier, index, labels, context, state, content lambda and two flag words captured
 * when it was built. The second argument is unboxed as a Number, but its value is not used.
 */
package app.motion;

import android.content.Context;

import func.Function2;
import lambda.LambdaBase;
import misc.AppUtils;
import modifier.Modifier;
import app.compose.remember.Composer;
import app.compose.remember.MutableState;
import types.Unit;

/**
 * Recomposes the slider content with the captured arguments.
 */
public final class SliderContentLambda extends LambdaBase implements Function2 {
    public final Modifier modifier;
    public final int index;
    public final String[] labels;
    public final Context context;
    public final MutableState state;
    public final Function2 content;
    public final int flagsA;
    public final int flagsB;

    public SliderContentLambda(Modifier modifier, int index, String[] labels, Context context, MutableState state, Function2 content, int flagsA, int flagsB) {
        super(2);
        this.modifier = modifier;
        this.index = index;
        this.labels = labels;
        this.context = context;
        this.state = state;
        this.content = content;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Only flagsA is altered, by forcing its lowest bit on: 6 becomes 7 and 7 stays 7. flagsB
        // passes through as captured.
        AppUtils.SliderContent(
                this.modifier,
                this.index,
                this.labels,
                this.context,
                this.state,
                this.content,
                composer,
                this.flagsA | 1,
                this.flagsB
        );
        return Unit.INSTANCE;
    }
}

/*
 * Captures a Context, a MutableState, a padding value and two flag ints. invoke replays
 * RandomStrings.fontLayout with them and the supplied Composer, and ignores its second argument.
 */
package app.comment2;

import android.content.Context;
import app.compose.remember.Composer;
import app.compose.remember.MutableState;
import app.core.Unit;
import app.functions.Function2;
import app.lambda.LambdaBase;
import app.ui.RandomStrings;

public final class FontLayoutLambda extends LambdaBase implements Function2 {
    public final Context $context;
    public final MutableState $state;
    public final float $padding;
    public final int $$dirty;
    public final int $$dirty1;

    public FontLayoutLambda(Context context, MutableState mutableState, float f, int i, int i2) {
        super(2);
        this.$context = context;
        this.$state = mutableState;
        this.$padding = f;
        this.$$dirty = i;
        this.$$dirty1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of $$dirty, so 4 becomes 5, and forwards $$dirty1 as captured.
        RandomStrings.fontLayout(this.$context, this.$state, this.$padding, composer, this.$$dirty | 1, this.$$dirty1);
        return Unit.INSTANCE;
    }
}

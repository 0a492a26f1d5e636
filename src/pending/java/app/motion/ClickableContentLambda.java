/*
 * Holds every argument of one CommonUtils.AnimatedDialog call and replays that call with the
 * composer it is given. The int it receives is read as a Number and ignored.
 */
package app.motion;

import app.compose.remember.Composer;
import app.function.Function0;
import app.function.Function2;
import app.kotlin.Unit;
import app.lambda.LambdaBase;
import app.modifier.Modifier;
import app.util.CommonUtils;

public final class ClickableContentLambda extends LambdaBase implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean pressed;
    public final boolean hovered;
    public final Function0 onClick;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ClickableContentLambda(Modifier modifier, boolean z, boolean z2, boolean z3, Function0 function0, Function2 function2, int i, int i2) {
        super(2);
        this.modifier = modifier;
        this.enabled = z;
        this.pressed = z2;
        this.hovered = z3;
        this.onClick = function0;
        this.content = function2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // app.function.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets bit 0 of the saved changed flags before passing them on; for example 6 becomes 7.
        // The defaults mask is passed unchanged.
        CommonUtils.AnimatedDialog(this.modifier, this.enabled, this.pressed, this.hovered, this.onClick, this.content, composer, this.changedFlags | 1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}

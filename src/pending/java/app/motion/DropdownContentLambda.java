/*
 * Holds every argument of one CommonUtils.ProgressSlider call and replays that call with the
 * composer it is given. The int it receives is read as a Number and ignored.
 */
package app.motion;

import app.bridge.DropdownState;
import app.compose.remember.Composer;
import app.function.Function0;
import app.function.Function2;
import app.kotlin.Unit;
import app.lambda.LambdaBase;
import app.util.CommonUtils;

public final class DropdownContentLambda extends LambdaBase implements Function2 {
    public final DropdownState state;
    public final boolean enabled;
    public final boolean reverseLayout;
    public final Function0 onDismiss;
    public final Function2 content;
    public final int changedFlags;

    public DropdownContentLambda(DropdownState dropdownState, boolean z, boolean z2, Function0 function0, Function2 function2, int i) {
        super(2);
        this.state = dropdownState;
        this.enabled = z;
        this.reverseLayout = z2;
        this.onDismiss = function0;
        this.content = function2;
        this.changedFlags = i;
    }

    @Override // app.function.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets bit 0 of the saved changed flags; for example 6 becomes 7. ProgressSlider takes no
        // separate defaults mask.
        CommonUtils.ProgressSlider(this.state, this.enabled, this.reverseLayout, this.onDismiss, this.content, composer, this.changedFlags | 1);
        return Unit.INSTANCE;
    }
}

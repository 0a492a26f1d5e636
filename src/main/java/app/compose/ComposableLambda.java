/*
 * Adapts androidx BackHandler to a two-argument function. invoke takes the Composer as its first
 * argument and ignores the second. It passes the stored boolean as BackHandler's enabled argument,
 * along with the stored back action and both flag masks.
 */
package app.compose;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableLambda extends Lambda implements Function2 {
    public final Function0 content;
    public final int force;
    public final int defaultFlags;
    public final boolean changed;

    public ComposableLambda(boolean z, Function0 function0, int i, int i2) {
        super(2);
        this.changed = z;
        this.content = function0;
        this.force = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.force;
        // Sets the lowest bit of the changed mask before the call, the way Compose marks a
        // composable that is invoked again from its restart scope.
        int i2 = i | 1;
        int i3 = this.defaultFlags;
        BackHandlerKt.BackHandler(this.changed, this.content, composer, i2, i3);
        return Unit.INSTANCE;
    }
}

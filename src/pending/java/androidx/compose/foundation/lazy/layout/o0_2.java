/*
 * Disposable-effect body that removes key d from the holder's collection c when the effect starts.
 * It then returns a DisposeLambda over the same holder and key, run on disposal.
 */
package androidx.compose.foundation.lazy.layout;

import effects.DisposeLambda;
import functions.ActionCallback;
import lambdas.LambdaBase;
import runtime.DisposableEffectScope;

import java.util.Collection;

public final class o0_2 extends LambdaBase implements ActionCallback {
    public final p0_2 c;
    public final Object d;

    public o0_2(p0_2 holder, Object key) {
        super(1);
        this.c = holder;
        this.d = key;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
        p0_2 holder = this.c;
        Collection keys = holder.c;
        Object key = this.d;
        // Removes one matching element and does nothing if the key is absent.
        keys.remove(key);
        return new DisposeLambda(4, holder, key);
    }
}

/*
 * Singleton function that takes any Number and returns its int value boxed as Integer; for example
 * 2.7 gives 2.
 */
package app.motion;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class Identity extends Lambda implements Function1 {
    public static final Identity INSTANCE = new Identity();

    public Identity() {
        super(1);
    }

    @Override // app.function.ActionCallback
    public final Object invoke(Object obj) {
        return Integer.valueOf(((Number) obj).intValue());
    }
}

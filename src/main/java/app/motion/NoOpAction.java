/*
 * Singleton no-argument function that does nothing and returns Unit, for places that require a
 * Function0.
 */
package app.motion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override // app.function.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

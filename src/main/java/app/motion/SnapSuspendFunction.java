/*
 * Coroutine body called with a scope, a number and a continuation. It either calls onSnap or
 * resets offsetState to zero. invoke builds a fresh instance bound to the given continuation and
 * runs its invokeSuspend directly. The number argument is only read as a Number. The body never
 * suspends, so the call finishes before invoke returns.
 */
package app.motion;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class SnapSuspendFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final boolean enabled;
    public final Function0 onSnap;
    public final MutableState offsetState;
    public final MutableState maxOffsetState;

    public SnapSuspendFunction(boolean z, Function0 function0, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(3, continuation);
        this.enabled = z;
        this.onSnap = function0;
        this.offsetState = mutableState;
        this.maxOffsetState = mutableState2;
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        MutableState offsetState = this.offsetState;
        // Calls onSnap only when enabled and the offset is strictly past half of the maximum. With
        // a maximum of 200, offset 101 calls onSnap, while offset 100 resets the offset to 0.
        if (this.enabled && ((Number) ((State) offsetState).getValue()).floatValue() > ((Number) ((State) this.maxOffsetState).getValue()).floatValue() / 2) {
            this.onSnap.invoke();
        } else {
            Float resetOffset = 0.0f;
            offsetState.setValue(resetOffset);
        }
        return Unit.INSTANCE;
    }

    @Override // app.function.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ((Number) obj2).floatValue();
        // Each call gets its own instance tied to its own continuation, while the two states stay
        // shared with the caller.
        SnapSuspendFunction snapSuspendFunction = new SnapSuspendFunction(this.enabled, this.onSnap, this.offsetState, this.maxOffsetState, (Continuation) obj3);
        Unit unit = Unit.INSTANCE;
        snapSuspendFunction.invokeSuspend(unit);
        return unit;
    }
}

/*
 * A two-argument suspend lambda whose body passes LoadState.Error to a stored callback; invoke
 * makes a fresh copy through create and runs that copy's body at once.
 */
package app.comment2;

import kotlin.ResultKt;
import app.bookshelf.CoroutineScope;
import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.functions.Function2;

/**
 * Coroutine body that only reports LoadState.Error through the captured callback.
 */
public final class ErrorEmitterCoroutine extends SuspendLambda implements Function2 {
    /**
     * Captured at construction and passed unchanged to each copy made by create, so every run
     * reports to the same callback.
     */
    public final Function2 $currentData;

    public ErrorEmitterCoroutine(Function2 function2, Continuation continuation) {
        super(2, continuation);
        this.$currentData = function2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorEmitterCoroutine(this.$currentData, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((ErrorEmitterCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before the callback can run.
        ResultKt.throwOnFailure(obj);
        // The second argument is always null.
        this.$currentData.invoke(LoadState.Error, null);
        return Unit.INSTANCE;
    }
}

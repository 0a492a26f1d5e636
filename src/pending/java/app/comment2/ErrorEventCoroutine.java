/*
 * Two-argument suspend block that, when run, reports LoadState.Error to the stored onError
 * callback with null as its second argument. create copies it with a new completion and the same
 * callback.
 */
package app.comment2;

import base.Unit;
import callbacks.Callback2;
import continuation.Continuation;
import suspend.SuspendBlock;
import tasks.TaskScope;

public final class ErrorEventCoroutine extends SuspendBlock implements Callback2 {
    public final Callback2 onError;

    public ErrorEventCoroutine(Callback2 onError, Continuation continuation) {
        super(2, continuation);
        this.onError = onError;
    }

    @Override
    public final Object invoke(Object p1, Object continuation) {
        // create ignores the scope argument; the copy's body is run directly with Unit and has no
        // suspension point, so this always returns Unit.
        ErrorEventCoroutine errorEventCoroutine = (ErrorEventCoroutine) create((TaskScope) p1, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        errorEventCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorEventCoroutine(onError, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume value before any error is reported.
        kotlin.ResultKt.throwOnFailure(obj);
        LoadState error = LoadState.Error;
        onError.invoke(error, null);
        return Unit.INSTANCE;
    }
}

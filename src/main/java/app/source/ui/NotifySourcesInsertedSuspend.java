/*
 * Coroutine body that reports the whole current sourceList to the activity's adapter as newly
 * inserted rows starting at position 0. invoke makes a fresh copy through create and runs
 * invokeSuspend on it directly.
 */
package app.source.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

public final class NotifySourcesInsertedSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BookSourceManagerActivity activity;

    public NotifySourcesInsertedSuspend(BookSourceManagerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NotifySourcesInsertedSuspend suspendLambda = (NotifySourcesInsertedSuspend) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final Continuation create(Object obj, @NonNull Continuation continuation) {
        return new NotifySourcesInsertedSuspend(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        final BookSourceManagerActivity activity = this.activity;
        // The range begins at 0 and spans the full size, so with 5 sources rows 0 to 4 are
        // announced; an empty list gives a count of 0 and announces nothing.
        activity.adapter.notifyItemRangeInserted(0, activity.sourceList.size());
        return Unit.INSTANCE;
    }
}

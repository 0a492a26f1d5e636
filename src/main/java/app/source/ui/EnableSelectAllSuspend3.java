/*
 * Turns on the select-all control of the import page when its sourceItems list is non-empty; the
 * control is left alone for an empty list. invoke builds a new copy with create and then runs
 * invokeSuspend directly, so the work happens during the invoke call.
 */
package app.source.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;
import com.qualeren.telvino.five.widgets.TButtonText;

public final class EnableSelectAllSuspend3 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocalSourceImportActivity activity;

    public EnableSelectAllSuspend3(LocalSourceImportActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EnableSelectAllSuspend3 suspendLambda = (EnableSelectAllSuspend3) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final Continuation create(Object obj, @NonNull Continuation continuation) {
        // A new instance is built for each run, sharing only the activity.
        return new EnableSelectAllSuspend3(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The check uses size, so a list with one item is enough to enable the control.
        if (activity.sourceItems.size() > 0) {
            TButtonText tButtonText = activity.allSelectCheckBox;
            if (tButtonText != null) {
                tButtonText.setEnabled(true);
                return Unit.INSTANCE;
            } else {
                // If the control was never assigned, this throws an uninitialised-property error
                // naming allSelectCheckBox rather than returning normally.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Enables the activity's select-all control once there is at least one source item to select; with
 * an empty sourceItems list nothing changes. invoke makes a fresh copy through create and runs
 * invokeSuspend on it directly, returning Unit.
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

public final class EnableSelectAllSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocalSourceImportActivity activity;

    public EnableSelectAllSuspend(LocalSourceImportActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EnableSelectAllSuspend suspendLambda = (EnableSelectAllSuspend) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final Continuation create(Object obj, @NonNull Continuation continuation) {
        // Each copy keeps the same activity reference and gets its own continuation.
        return new EnableSelectAllSuspend(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Only a non-empty list enables the control; this body never disables it.
        if (activity.sourceItems.size() > 0) {
            TButtonText tButtonText = activity.allSelectCheckBox;
            if (tButtonText != null) {
                tButtonText.setEnabled(true);
                return Unit.INSTANCE;
            } else {
                // A null allSelectCheckBox means the late-initialised view was read before it was
                // set, so this throws instead of silently skipping.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}

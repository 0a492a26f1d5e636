/*
 * Coroutine body that switches on the activity's select-all control when sourceItems holds at
 * least one entry, and otherwise leaves the control as it is. invoke creates a new instance
 * through create and runs invokeSuspend at once.
 */
package app.source.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;
import com.qualeren.telvino.five.widgets.TButtonText;

public final class EnableSelectAllSuspend2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocalSourceImportActivity activity;

    public EnableSelectAllSuspend2(LocalSourceImportActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EnableSelectAllSuspend2 suspendLambda = (EnableSelectAllSuspend2) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend((Object) unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EnableSelectAllSuspend2(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // An empty item list skips straight to the return, so the control keeps whatever enabled
        // state it had.
        if (activity.sourceItems.size() > 0) {
            TButtonText tButtonText = activity.allSelectCheckBox;
            if (tButtonText == null) {
                // Reading allSelectCheckBox before it was assigned fails here with the property
                // name in the exception.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                throw null;
            }
            // Reached only with a non-null control and at least one item.
            tButtonText.setEnabled(true);
        }
        return Unit.INSTANCE;
    }
}

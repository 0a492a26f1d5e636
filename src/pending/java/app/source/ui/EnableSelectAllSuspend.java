package app.source.ui;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;
import com.qualeren.telvino.five.widgets.TButtonText;

/**
 * Coroutine step that enables the select-all button once the local import list has at least one
 * item. An empty list leaves the button unchanged.
 */
public final class EnableSelectAllSuspend extends za.h_2 implements eb.e_2 {

    public final LocalSourceImportActivity activity;

    public EnableSelectAllSuspend(LocalSourceImportActivity activity, xa.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object J(Object scope, Object completion) {
        // Creates a fresh instance bound to the given continuation and runs its body at once with
        // the unit value.
        EnableSelectAllSuspend suspendLambda = (EnableSelectAllSuspend) g((ob.v_2) scope, (xa.e_2) completion);
        ta.m_2 unit = ta.m_2.a;
        suspendLambda.i((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final xa.e_2 g(Object obj, @NonNull xa.e_2 continuation) {
        return new EnableSelectAllSuspend(activity, continuation);
    }

    @Override
    public final Object i(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        if (activity.sourceItems.size() > 0) {
            TButtonText tButtonText = activity.allSelectCheckBox;
            if (tButtonText != null) {
                tButtonText.setEnabled(true);
                return ta.m_2.a;
            } else {
                // A null button never falls through: this branch always ends in a throw.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                throw null;
            }
        }
        return ta.m_2.a;
    }
}

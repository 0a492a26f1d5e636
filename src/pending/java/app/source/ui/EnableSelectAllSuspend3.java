package app.source.ui;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;
import com.qualeren.telvino.five.widgets.TButtonText;

/**
 * Third copy of the select-all enabling step. It acts only when sourceItems is non-empty and
 * leaves the button unchanged otherwise.
 */
public final class EnableSelectAllSuspend3 extends za.h_2 implements eb.e_2 {

    public final LocalSourceImportActivity activity;

    public EnableSelectAllSuspend3(LocalSourceImportActivity activity, xa.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object J(Object scope, Object completion) {
        // Builds a new instance for the continuation and runs its body immediately with the unit
        // value.
        EnableSelectAllSuspend3 suspendLambda = (EnableSelectAllSuspend3) g((ob.v_2) scope, (xa.e_2) completion);
        ta.m_2 unit = ta.m_2.a;
        suspendLambda.i((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final xa.e_2 g(Object obj, @NonNull xa.e_2 continuation) {
        return new EnableSelectAllSuspend3(activity, continuation);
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
                // A null button always ends in a throw here.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                throw null;
            }
        }
        return ta.m_2.a;
    }
}

package app.source.ui;

import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;
import com.qualeren.telvino.five.widgets.TButtonText;

/**
 * Same step as EnableSelectAllSuspend. With one or more source items the select-all button is
 * enabled. With none, nothing changes.
 */
public final class EnableSelectAllSuspend2 extends za.h_2 implements eb.e_2 {

    public final LocalSourceImportActivity activity;

    public EnableSelectAllSuspend2(LocalSourceImportActivity activity, xa.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object J(Object scope, Object completion) {
        EnableSelectAllSuspend2 suspendLambda = (EnableSelectAllSuspend2) g((ob.v_2) scope, (xa.e_2) completion);
        ta.m_2 unit = ta.m_2.a;
        suspendLambda.i((Object) unit);
        return unit;
    }

    @Override
    public final xa.e_2 g(Object obj, xa.e_2 continuation) {
        return new EnableSelectAllSuspend2(activity, continuation);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        if (activity.sourceItems.size() > 0) {
            TButtonText tButtonText = activity.allSelectCheckBox;
            // A missing button is not skipped quietly. It ends the step with a throw.
            if (tButtonText == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                throw null;
            }
            tButtonText.setEnabled(true);
        }
        return ta.m_2.a;
    }
}

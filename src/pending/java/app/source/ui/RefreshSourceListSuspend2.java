package app.source.ui;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.widgets.LoadView;

import java.util.ArrayList;

/**
 * Same reset as RefreshSourceListSuspend. It empties the selection, then chooses between the
 * empty-list message and hiding the load view.
 */
public final class RefreshSourceListSuspend2 extends za.h_2 implements eb.e_2 {

    public final BookSourceManagerActivity activity;

    public RefreshSourceListSuspend2(BookSourceManagerActivity activity, xa.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object J(Object scope, Object completion) {
        RefreshSourceListSuspend2 suspendLambda = (RefreshSourceListSuspend2) g((ob.v_2) scope, (xa.e_2) completion);
        ta.m_2 unit = ta.m_2.a;
        suspendLambda.i((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final xa.e_2 g(Object obj, @NonNull xa.e_2 continuation) {
        return new RefreshSourceListSuspend2(activity, continuation);
    }

    @Override
    public final Object i(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        final BookSourceManagerActivity activity = this.activity;
        ArrayList arrayList = (ArrayList) activity.selectionData.d();
        // A null selection list is left null. Only an existing list is emptied in place before
        // being passed back.
        if (arrayList != null) {
            arrayList.clear();
        }
        androidx.lifecycle.d0_2 selection = activity.selectionData;
        selection.h(selection.d());
        // If no sources remain, source_no is shown as an error. Otherwise the load view is hidden.
        if (activity.sourceList.isEmpty()) {
            LoadView loadView = activity.loadView;
            if (loadView != null) {
                final String string = activity.getString(R.string.source_no);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.source_no)");
                LoadView.showError(loadView, string, 2);
            } else {
                // A missing loadView is never skipped. Each branch ends in a throw.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadView");
                throw null;
            }
        } else {
            LoadView loadView = activity.loadView;
            if (loadView != null) {
                int i = LoadView.DEFAULT_STATE;
                loadView.hide(true);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadView");
                throw null;
            }
        }
        return ta.m_2.a;
    }
}

package app.source.ui;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.widgets.LoadView;

import java.util.ArrayList;

/**
 * Clears the selection, then shows the source_no message if the source list is empty, or hides the
 * load view otherwise.
 */
public final class RefreshSourceListSuspend extends za.h_2 implements eb.e_2 {

    public final BookSourceManagerActivity activity;

    public RefreshSourceListSuspend(BookSourceManagerActivity activity, xa.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object J(Object scope, Object completion) {
        RefreshSourceListSuspend suspendLambda = (RefreshSourceListSuspend) g((ob.v_2) scope, (xa.e_2) completion);
        ta.m_2 unit = ta.m_2.a;
        suspendLambda.i((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final xa.e_2 g(Object obj, @NonNull xa.e_2 continuation) {
        return new RefreshSourceListSuspend(activity, continuation);
    }

    @Override
    public final Object i(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        final BookSourceManagerActivity activity = this.activity;
        ArrayList arrayList = (ArrayList) activity.selectionData.d();
        // The selection list can be null. In that case there is nothing to clear, but it is still
        // handed back to selectionData below.
        if (arrayList != null) {
            arrayList.clear();
        }
        androidx.lifecycle.d0_2 selection = activity.selectionData;
        selection.h(selection.d());
        // An empty list shows the "no sources" error. Any entries hide the load view instead.
        if (activity.sourceList.isEmpty()) {
            LoadView loadView = activity.loadView;
            if (loadView != null) {
                final String string = activity.getString(R.string.source_no);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.source_no)");
                LoadView.showError(loadView, string, 2);
            } else {
                // A null loadView ends in a throw on both branches.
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

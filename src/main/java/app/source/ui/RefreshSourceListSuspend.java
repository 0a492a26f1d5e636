/*
 * Resets the selection and the empty-state view of the source manager page. It is a coroutine body
 * that clears the selection list held in selectionData and re-posts it so observers see the
 * change. It then shows a "no sources" error in loadView when sourceList is empty, or hides
 * loadView otherwise. invoke makes a fresh copy through create and runs invokeSuspend directly.
 */
package app.source.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.widgets.LoadView;

import java.util.ArrayList;

public final class RefreshSourceListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BookSourceManagerActivity activity;

    public RefreshSourceListSuspend(BookSourceManagerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RefreshSourceListSuspend suspendLambda = (RefreshSourceListSuspend) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final Continuation create(Object obj, @NonNull Continuation continuation) {
        return new RefreshSourceListSuspend(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        final BookSourceManagerActivity activity = this.activity;
        // The list is cleared in place, so the same ArrayList instance stays in the LiveData; a
        // null value is simply skipped.
        ArrayList arrayList = (ArrayList) activity.selectionData.getValue();
        if (arrayList != null) {
            arrayList.clear();
        }
        androidx.lifecycle.MutableLiveData selection = activity.selectionData;
        // Clearing in place does not notify anyone, so the same value is set again to make
        // observers run and see a selection of size 0.
        selection.setValue(selection.getValue());
        // The empty-state choice depends only on sourceList, not on the selection just cleared.
        if (activity.sourceList.isEmpty()) {
            LoadView loadView = activity.loadView;
            if (loadView != null) {
                final String string = activity.getString(R.string.source_no);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.source_no)");
                // The message comes from the source_no string resource; the trailing 2 is passed
                // to showError as is.
                LoadView.showError(loadView, string, 2);
            } else {
                // A null loadView means the late-initialised view was never set, so this throws
                // instead of skipping the empty-state update.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadView");
                throw null;
            }
        } else {
            LoadView loadView = activity.loadView;
            if (loadView != null) {
                int i = LoadView.DEFAULT_STATE;
                // With at least one source the loading view is hidden, passing true to hide.
                loadView.hide(true);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadView");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Clears the source manager's selection and then updates the loading view to match the list. The
 * selection ArrayList inside selectionData is emptied and set again so observers are told. An
 * empty sourceList then shows the "no sources" error in loadView, and a non-empty one hides it.
 * invoke makes a new copy with create and calls invokeSuspend on it straight away.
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

public final class RefreshSourceListSuspend2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BookSourceManagerActivity activity;

    public RefreshSourceListSuspend2(BookSourceManagerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RefreshSourceListSuspend2 suspendLambda = (RefreshSourceListSuspend2) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final Continuation create(Object obj, @NonNull Continuation continuation) {
        return new RefreshSourceListSuspend2(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        final BookSourceManagerActivity activity = this.activity;
        // A null selection value is left alone; otherwise the existing list object is emptied
        // without being replaced.
        ArrayList arrayList = (ArrayList) activity.selectionData.getValue();
        if (arrayList != null) {
            arrayList.clear();
        }
        androidx.lifecycle.MutableLiveData selection = activity.selectionData;
        // Re-setting the unchanged LiveData value is the step that makes observers run, because an
        // in-place clear sends no notification.
        selection.setValue(selection.getValue());
        // This decides the view state from the source list alone: zero sources means the error
        // view, anything else hides it.
        if (activity.sourceList.isEmpty()) {
            LoadView loadView = activity.loadView;
            if (loadView != null) {
                final String string = activity.getString(R.string.source_no);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.source_no)");
                // The shown text is the source_no resource, passed with the value 2 unchanged to
                // LoadView.showError.
                LoadView.showError(loadView, string, 2);
            } else {
                // Reaching this means loadView was read before assignment; the call throws an
                // error naming loadView.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadView");
                throw null;
            }
        } else {
            LoadView loadView = activity.loadView;
            if (loadView != null) {
                int i = LoadView.DEFAULT_STATE;
                // Any non-empty list ends here, hiding the view with true as the argument.
                loadView.hide(true);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loadView");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}

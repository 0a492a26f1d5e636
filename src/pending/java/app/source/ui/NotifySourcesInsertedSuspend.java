package app.source.ui;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

/**
 * Reports the whole source list as newly inserted starting at position 0. The adapter must not
 * already count these rows, or its item count and the list will disagree.
 */
public final class NotifySourcesInsertedSuspend extends za.h_2 implements eb.e_2 {

    public final BookSourceManagerActivity activity;

    public NotifySourcesInsertedSuspend(BookSourceManagerActivity activity, xa.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object J(Object scope, Object completion) {
        NotifySourcesInsertedSuspend suspendLambda = (NotifySourcesInsertedSuspend) g((ob.v_2) scope, (xa.e_2) completion);
        ta.m_2 unit = ta.m_2.a;
        suspendLambda.i((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final xa.e_2 g(Object obj, @NonNull xa.e_2 continuation) {
        return new NotifySourcesInsertedSuspend(activity, continuation);
    }

    @Override
    public final Object i(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        final BookSourceManagerActivity activity = this.activity;
        // With 8 sources this reports positions 0 to 7 as inserted.
        activity.adapter.notifyItemRangeInserted(0, activity.sourceList.size());
        return ta.m_2.a;
    }
}

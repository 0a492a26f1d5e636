package app.source.ui;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

import app.book.BookApi;

import java.util.ArrayList;
import java.util.Map;

/**
 * Appends one group row built from a map entry. The key becomes the row name and the value is the
 * list of that group's sources.
 */
public final class AddSourceGroupSuspend extends za.h_2 implements eb.e_2 {

    public final Map.Entry entry;
    public final BookSourceManagerActivity activity;

    public AddSourceGroupSuspend(Map.Entry entry, BookSourceManagerActivity activity, xa.e_2 continuation) {
        super(2, continuation);
        this.entry = entry;
        this.activity = activity;
    }

    @Override
    public final Object J(Object scope, Object completion) {
        AddSourceGroupSuspend suspendLambda = (AddSourceGroupSuspend) g((ob.v_2) scope, (xa.e_2) completion);
        ta.m_2 unit = ta.m_2.a;
        suspendLambda.i((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final xa.e_2 g(Object obj, @NonNull xa.e_2 continuation) {
        return new AddSourceGroupSuspend(entry, activity, continuation);
    }

    @Override
    public final Object i(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BookApi bookSource = new BookApi();
        bookSource.name = (String) entry.getKey();
        // url stores the member count as text. A list of 5 sources gives "5", which the adapter
        // shows as the count. The entry value must be an ArrayList or the cast fails.
        bookSource.url = String.valueOf(((ArrayList) entry.getValue()).size());
        final BookSourceManagerActivity activity = this.activity;
        activity.sourceList.add(bookSource);
        activity.adapter.notifyItemInserted(activity.sourceList.size());
        return ta.m_2.a;
    }
}

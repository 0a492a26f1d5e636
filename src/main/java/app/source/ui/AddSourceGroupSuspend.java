/*
 * Builds one group row from a map entry: a coroutine body that creates a BookApi whose name is the
 * entry's key and whose url holds the size of the entry's list value. It then appends that row to
 * the activity's sourceList and tells the adapter about the new last row. invoke makes a fresh
 * copy through create and runs invokeSuspend on it directly.
 */
package app.source.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

import app.book.BookApi;

import java.util.ArrayList;
import java.util.Map;

public final class AddSourceGroupSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Map.Entry entry;
    public final BookSourceManagerActivity activity;

    public AddSourceGroupSuspend(Map.Entry entry, BookSourceManagerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.entry = entry;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AddSourceGroupSuspend suspendLambda = (AddSourceGroupSuspend) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final Continuation create(Object obj, @NonNull Continuation continuation) {
        return new AddSourceGroupSuspend(entry, activity, continuation);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        // Rethrows if the resumed result is a failure, before the list is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        BookApi bookSource = new BookApi();
        bookSource.name = (String) entry.getKey();
        // The url field carries a count, not an address: an entry whose value holds 3 items yields
        // "3", which the adapter shows as the group's source count. The value must be an ArrayList
        // or the cast throws.
        bookSource.url = String.valueOf(((ArrayList) entry.getValue()).size());
        final BookSourceManagerActivity activity = this.activity;
        activity.sourceList.add(bookSource);
        // Notified after the add, so the reported position is the new last index; with one earlier
        // row the size is 2 and position 1 is announced.
        activity.adapter.notifyItemInserted(activity.sourceList.size() - 1);
        return Unit.INSTANCE;
    }
}

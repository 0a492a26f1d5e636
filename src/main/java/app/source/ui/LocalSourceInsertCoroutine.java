/*
 * Coroutine body that appends one imported source to LocalSourceImportActivity.sourceItems and
 * tells the adapter about it. It preselects the new row when the source's author is not already in
 * savedSources. invoke builds a fresh instance through create, using the same activity and source,
 * runs its body at once and returns Unit.
 */
package app.source.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import androidx.lifecycle.MutableLiveData;

import app.book.BookApi;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;

import java.util.ArrayList;

public final class LocalSourceInsertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocalSourceImportActivity activity;
    public final BookApi source;

    public LocalSourceInsertCoroutine(LocalSourceImportActivity activity, BookApi source, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LocalSourceInsertCoroutine coroutine = (LocalSourceInsertCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LocalSourceInsertCoroutine(this.activity, this.source, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result that is passed in is rethrown here, before the list changes.
        ResultKt.throwOnFailure(result);
        LocalSourceImportActivity activity = this.activity;
        ArrayList sourceItems = activity.sourceItems;
        BookApi source = this.source;
        sourceItems.add(source);
        ArrayList items = activity.sourceItems;
        int size = items.size();
        // The new row is the last one, at size minus 1: if three items were already there, it is
        // inserted at 3.
        activity.adapter.notifyItemInserted(size - 1);
        // savedSources is searched for the author, so a source that is already saved stays
        // unselected.
        boolean saved = CollectionsKt.contains(activity.savedSources, source.author);
        MutableLiveData selectionState = activity.selectionState;
        if (!saved) {
            Object selected = selectionState.getValue();
            Intrinsics.checkNotNull(selected);
            ArrayList selectedList = (ArrayList) selected;
            int newIndex = items.size() - 1;
            selectedList.add(new Integer(newIndex));
        }

        // The value is set again even when nothing was added, so selection observers rerun after
        // every insert.
        selectionState.setValue(selectionState.getValue());
        return Unit.INSTANCE;
    }
}

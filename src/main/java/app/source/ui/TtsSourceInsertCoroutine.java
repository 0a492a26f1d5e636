/*
 * Coroutine body that appends one imported source to LocalSourceImportActivity.sourceItems and
 * tells the adapter about the new last row. It preselects that row when the source's author is not
 * found in a saved list. Which list is searched depends on the source type, and the selection
 * LiveData is set again afterwards in either case. invoke creates a fresh instance with the same
 * activity and source and runs its body at once.
 */
package app.source.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import androidx.lifecycle.MutableLiveData;

import app.book.BookApi;
import app.book.SourceType;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity;

import java.util.ArrayList;

public final class TtsSourceInsertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocalSourceImportActivity activity;
    public final BookApi source;

    public TtsSourceInsertCoroutine(LocalSourceImportActivity activity, BookApi source, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        TtsSourceInsertCoroutine coroutine = (TtsSourceInsertCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TtsSourceInsertCoroutine(this.activity, this.source, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before anything changes.
        ResultKt.throwOnFailure(result);
        LocalSourceImportActivity activity = this.activity;
        ArrayList sourceItems = activity.sourceItems;
        BookApi source = this.source;
        sourceItems.add(source);
        ArrayList items = activity.sourceItems;
        int size = items.size();
        // With n items after the add, the new row is at n minus 1: for 4 items, that is index 3.
        activity.adapter.notifyItemInserted(size - 1);

        // TTS sources are checked against the saved TTS list, all others against the rule list
        SourceType sourceType = source.sourceType;
        SourceType ttsType = SourceType.TTS_API;
        MutableLiveData selectionState = activity.selectionState;
        ArrayList selectedList;
        Integer newIndex;
        // Types are compared by identity. TTS_API looks in savedBookSources, and every other type,
        // null included, looks in savedRuleSources.
        if (sourceType == ttsType) {
            if (!CollectionsKt.contains(activity.savedBookSources, source.author)) {
                Object selected = selectionState.getValue();
                Intrinsics.checkNotNull(selected);
                selectedList = (ArrayList) selected;
                int lastIndex = items.size() - 1;
                // Both branches add the same value, the new row's index.
                newIndex = new Integer(lastIndex);
                selectedList.add(newIndex);
            }
        } else if (!CollectionsKt.contains(activity.savedRuleSources, source.author)) {
            Object selected = selectionState.getValue();
            Intrinsics.checkNotNull(selected);
            selectedList = (ArrayList) selected;
            int lastIndex = items.size() - 1;
            newIndex = new Integer(lastIndex);
            selectedList.add(newIndex);
        }
        // Observers rerun even when the source was already saved and nothing was selected.
        selectionState.setValue(selectionState.getValue());
        return Unit.INSTANCE;
    }
}

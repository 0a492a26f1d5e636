/*
 * Runs one of two chapter actions when invoked with no arguments; the constructor used fixes kind
 * and how payload and callback are cast. Kind 0 launches a ScrollToPage coroutine on the given
 * scope for the list state and index. Kind 1 posts a chapter URL to a named event and stores it in
 * a state held by a Ref.
 */
package app.comment2;

import com.qualeren.telvino.five.bookrule.TChapter;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import app.util.CommonUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ChapterTask extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final int index;
    public final Object payload;
    public final Object callback;

    public ChapterTask(int index, CoroutineScope coroutineScope, LazyListState listState) {
        super(0);
        kind = 0;
        this.index = index;
        this.payload = coroutineScope;
        this.callback = listState;
    }

    public ChapterTask(List chapterList, int index, Ref.ObjectRef stateHolder) {
        super(0);
        kind = 1;
        this.payload = chapterList;
        this.index = index;
        this.callback = stateHolder;
    }

    public final void execute() {
        int kind = this.kind;
        Object callback = this.callback;
        Object payload = this.payload;
        int index = this.index;
        switch (kind) {
            case 0:
                // A negative index, such as -1, launches nothing. launch returns without waiting
                // for the scroll to finish.
                if (index >= 0) {
                    BuildersKt.launch((CoroutineScope) payload, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToPage((LazyListState) callback, index, null));
                }
                return;
            default:
                {
                    event.EventHub event = CommonUtils.obtainNamedLock("READ_FUCKER_FONT_FILE");
                    List list = (List) payload;
                    String chapterUrl = ((TChapter) list.get(index)).getChapterUrl();
                    // A null URL throws here, before anything is posted or stored. The index must
                    // also lie within the list, or List.get throws first.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(chapterUrl);
                    event.post(chapterUrl);
                    // The Ref is read when the task runs, so the state its element holds at that
                    // moment is the one updated, not the one present at construction.
                    MutableState state = (MutableState) ((Ref.ObjectRef) callback).element;
                    String chapterUrl1 = ((TChapter) list.get(index)).getChapterUrl();
                    String str = chapterUrl1 == null ? "" : chapterUrl1;
                    state.setValue(str);
                    return;
                }
        }
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}

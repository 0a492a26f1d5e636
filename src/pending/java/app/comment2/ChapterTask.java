package app.comment2;

import com.qualeren.telvino.five.bookrule.TChapter;

import app.compose.remember.i2_2;

import java.util.List;

/**
 * kind 0 scrolls a list to index, and kind 1 reports a chapter URL and stores it. The constructor
 * that is used fixes the kind.
 */
public final class ChapterTask extends fb.k_2 implements eb.a_2 {
    public final int kind;
    public final int index;
    public final Object payload;
    public final Object callback;

    public ChapterTask(int index, ob.v_2 coroutineScope, v.o0_2 listState) {
        super(0);
        kind = 0;
        this.index = index;
        this.payload = coroutineScope;
        this.callback = listState;
    }

    public ChapterTask(List chapterList, int index, fb.v_2 stateHolder) {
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
                // A negative index starts no scroll.
                if (index >= 0) {
                    androidx.core.view.m_2.e0((ob.v_2) payload, null, 0, new ScrollToPage((v.o0_2) callback, index, null), 3);
                }
                return;
            default:
                {
                    i8.c_2 event = da.k_2.C("READ_FUCKER_FONT_FILE");
                    List list = (List) payload;
                    // index must be valid for list, which is read twice.
                    String chapterUrl = ((TChapter) list.get(index)).getChapterUrl();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(chapterUrl);
                    // The URL is posted on the event before the state is updated. The state gets
                    // "" where the URL is null.
                    event.c(chapterUrl);
                    e0.e1_2 state = (e0.e1_2) ((fb.v_2) callback).c;
                    String chapterUrl1 = ((TChapter) list.get(index)).getChapterUrl();
                    String str = chapterUrl1 == null ? "" : chapterUrl1;
                    ((i2_2) state).b(str);
                    return;
                }
        }
    }

    @Override
    public final Object invoke() {
        ta.m_2 unit = ta.m_2.a;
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

/*
 * Wraps BookDetailParts.ChapterList as a two-argument composable lambda, so Java code can hand it
 * to ScrollbarList as content. It keeps the seven arguments it was built with. Each invoke passes
 * them on together with the composer.
 */
package app.comment2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Content of BookDetailScreen's scrollbar list: the chapter list (BookDetailParts.ChapterList)
 * with the screen's states.
 */
public final class ChapterListLambda extends Lambda implements Function2 {
    public final MutableState theme;
    public final LazyListState listState;
    public final MutableState chapterState;
    public final String bookGuid;
    public final int currentPosition;
    public final List tagList;
    public final MutableState toggleState;

    public ChapterListLambda(MutableState theme, LazyListState listState, MutableState chapterState, String bookGuid,
            int currentPosition, List tagList, MutableState toggleState) {
        // Arity 2 matches invoke's (composer, changed) pair.
        super(2);
        this.theme = theme;
        this.listState = listState;
        this.chapterState = chapterState;
        this.bookGuid = bookGuid;
        this.currentPosition = currentPosition;
        this.tagList = tagList;
        this.toggleState = toggleState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed value is ignored and 0 is passed instead. composer must be a
        // Compose Composer, or the cast throws.
        BookDetailParts.ChapterList(this.theme, this.listState, this.chapterState, this.bookGuid, this.currentPosition,
                this.tagList, this.toggleState, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}

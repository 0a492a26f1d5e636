/*
 * Draws the jump-to-current-chapter button inside an animated overlay. The four captured values go
 * unchanged to BookDetailParts.JumpButton, and of the three call arguments only the composer is
 * passed on. The result is always Unit.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.comment2.BookDetailParts;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

/**
 * Content of BookDetailScreen's jump-button overlay (an AnimatedVisibility content): the button
 * that scrolls the chapter list back to the current chapter. (An app lambda the build placed in
 * this package.)
 */
public final class u_2 extends Lambda implements Function3 {
    public final MutableState theme;
    public final int currentPosition;
    public final CoroutineScope coroutineScope;
    public final LazyListState listState;

    public u_2(MutableState theme, int currentPosition, CoroutineScope coroutineScope, LazyListState listState) {
        // Arity 3 matches Function3: the animated scope, the composer and the changed flags arrive
        // as the three arguments.
        super(3);
        this.theme = theme;
        this.currentPosition = currentPosition;
        this.coroutineScope = coroutineScope;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The values are the ones captured at construction, so a new current position needs a new
        // instance.
        BookDetailParts.JumpButton(this.theme, this.currentPosition, this.coroutineScope, this.listState,
                (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}

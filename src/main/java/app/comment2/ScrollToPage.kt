/*
 * A suspending function object over a CoroutineScope: calling it puts the item at index at the top
 * of the list without animation.
 */
package app.comment2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** ChapterTask kind 0's coroutine: scrolls the list to the item at index (the continuation is unused). */
class ScrollToPage(private val listState: LazyListState, private val index: Int, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = listState.scrollToItem(index)
}

/*
 * Runs j_2, built from index, 0 and the list's scroll adapter, through ScrollHelper.runScroll on
 * that adapter's state.
 */
package app.comment2

import androidx.compose.foundation.lazy.layout.j_2
import app.interaction.ScrollHelper
import app.list.LazyListState

// 在列表状态的滚动作用域内滚动到指定条目
suspend fun scrollToPage(listState: LazyListState, index: Int) {
   val adapter = listState.scrollAdapter
   ScrollHelper.runScroll(adapter.state, j_2(index, 0, adapter, null))
}

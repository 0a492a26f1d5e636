/*
 * Jumps the given pager to its first page without animation, suspending until done.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.comment2

import androidx.compose.foundation.pager.PagerState

suspend fun pagerLoadSuspend(pagerState: PagerState) {
  pagerState.scrollToPage(0)
}

/*
 * Moves the pager one page back without animation, and stays put on the first page.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.pager

import androidx.compose.foundation.pager.PagerState

suspend fun pagerSnapPrevSuspend(pagerState: PagerState) {
  val targetPage = pagerState.currentPage - 1
  if (targetPage >= 0) {
    pagerState.scrollToPage(targetPage)
  }
}

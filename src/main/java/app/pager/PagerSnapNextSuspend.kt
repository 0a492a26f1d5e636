/*
 * Moves the pager one page forward without animation, and stays put on the last page.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.pager

import androidx.compose.foundation.pager.PagerState

suspend fun pagerSnapNextSuspend(pagerState: PagerState) {
  val targetPage = pagerState.currentPage + 1
  if (targetPage < pagerState.pageCount) {
    pagerState.scrollToPage(targetPage)
  }
}

package app.comment2

import app.pager.PagerState

suspend fun pagerLoadSuspend(pagerState: PagerState) {
  // Always resets to the first page, index 0.
  pagerState.scrollToPage(0)
}

package app.comment2

import app.pager.PagerState

suspend fun loadFirstPage(pagerState: PagerState) {
   pagerState.scrollToPage(0)
}

package app.comment2

import app.pager.PagerState

suspend fun loadSecondPage(pagerState: PagerState) {
   pagerState.scrollToPage(1)
}

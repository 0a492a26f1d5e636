package app.pager

suspend fun pagerSnapNextSuspend(pagerState: PagerState) {
  val targetPage = pagerState.currentPage + 1
  // Does nothing on the last page, so it never scrolls past pageCount - 1.
  if (targetPage < pagerState.pageCount) {
    pagerState.scrollToPage(targetPage)
  }
}

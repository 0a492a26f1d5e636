package app.pager

suspend fun pagerSnapPrevSuspend(pagerState: PagerState) {
  val targetPage = pagerState.currentPage - 1
  // Does nothing on the first page, so the index never goes negative.
  if (targetPage >= 0) {
    pagerState.scrollToPage(targetPage)
  }
}

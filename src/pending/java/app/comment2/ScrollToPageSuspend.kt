package app.comment2

import app.pager.PagerState

/**
 * Expression body, so the result type is whatever scrollToPage returns.
 */
suspend fun scrollToPageSuspend(pagerState: PagerState, pageIndex: Int) = pagerState.scrollToPage(pageIndex)

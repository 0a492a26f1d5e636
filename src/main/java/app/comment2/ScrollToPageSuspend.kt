/*
 * Suspends while the pager jumps, without animation, to the given page index.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.comment2

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPageSuspend(pagerState: PagerState, pageIndex: Int) = pagerState.scrollToPage(pageIndex)

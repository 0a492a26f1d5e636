/*
 * Jumps the pager to its first page without animation, suspending until it arrives.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.comment2

import androidx.compose.foundation.pager.PagerState

suspend fun loadFirstPage(pagerState: PagerState) {
   pagerState.scrollToPage(0)
}

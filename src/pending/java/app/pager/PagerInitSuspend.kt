/*
 * Collects a flow built from the pager state, forwarding only false values to a FlowTransform
 * holding a new ChapterIndexHolder and handler.
 */
package app.pager

import com.bumptech.glide.d_2
import fb.ChapterIndexHolder
import rb.FlowTransform

suspend fun pagerInitSuspend(pagerState: PagerState) {
  val flow = d_2.F0(
    PagerFlowSource(pagerState, 0)
  )
  val handler = PagerFlowHandler(pagerState, 0)
  val holder = ChapterIndexHolder()
  flow.collect(FlowEmitAdapter(FlowTransform(holder, 1, handler), 0))
}

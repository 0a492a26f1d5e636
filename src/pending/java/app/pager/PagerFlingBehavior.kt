/*
 * Delegates each fling to the wrapped fling behavior, passing the scroll scope, the starting
 * velocity and a FlingStopLambda bound to this instance, and returns its result.
 */
package app.pager

import app.interaction.ScrollFlingBehavior
import app.interaction.ScrollScope
import o.FlingStopLambda
import s.FlingBehavior

class PagerFlingBehavior(
  private val originalFlingBehavior: FlingBehavior,
  private val pagerState: PagerState,
) : ScrollFlingBehavior {
  override suspend fun ScrollScope.performFling(initialVelocity: Float): Float =
    originalFlingBehavior.performFling(this, initialVelocity, FlingStopLambda(this@PagerFlingBehavior, 13))
}

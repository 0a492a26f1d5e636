/*
 * Jumps the offset to the target without animating, then sets animationInProgress to false.
 */
package app.list

import app.unit.IntOffset

class RefreshCoroutine(private val listener: SyncClickListener) {
     suspend operator fun invoke(){listener.offsetAnimation.snapTo(IntOffset(listener.targetOffset));listener.animationInProgress.update(false) }
}

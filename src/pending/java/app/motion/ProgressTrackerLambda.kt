/*
 * Scrolls a lazy list to the position that matches the current progress, then sends Unit on
 * itemBounds.
 */
package app.motion

import app.util.k_2
import app.compose.remember.e1_2
import app.compose.remember.n2_2
import rb.x_2
import app.list.d0_2
import app.list.o0_2

/** Scrolls the list to the item that matches the current progress, then signals [itemBounds]. */
internal suspend fun progressTrackerLambda(
    currentItemKey: d0_2,
    time: Float,
    timeRemaining: Float,
    lazyListState: o0_2,
    itemBounds: x_2<Unit>,
    keepMomentAtCenter: n2_2<Boolean>,
    progress: e1_2<Float>,
) {
    // Nothing happens when currentItemKey.e() is 0 or centering is off.
    if (currentItemKey.e() == 0 || !keepMomentAtCenter.value) {
        return
    }
    // With progress 5, time 1 and timeRemaining 8, cur is 0.5, and with e() of 10 fid is 5.
    val cur = (progress.readFloatState() - time) / timeRemaining
    val fid = currentItemKey.e() * cur
    val idx = k_2.d0(fid)
    val info = currentItemKey.h().firstOrNull { it.b == idx }
    // The offset scales the part of fid past idx by the matched entry's d, or is 0 when no entry
    // has b equal to idx.
    val offset = k_2.d0((fid - idx) * (info?.d ?: 0))
    lazyListState.i(idx, offset)
    itemBounds.e(Unit)
}

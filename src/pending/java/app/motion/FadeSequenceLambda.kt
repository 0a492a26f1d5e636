/*
 * Starts q_2.d with the channel and a block that fades the animatable up and back down, suspending
 * until that call finishes.
 */
package app.motion

import app.bookshelf.q_2
import app.lang.d_2
import rb.x_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Passes [channel] and a block running [alphaFadeLambda] to q_2.d. */
internal suspend fun fadeSequenceLambda(channel: x_2<Unit>, animatable: d_2) {
    // The element value is ignored; each element sets alpha to 1 and then animates it back to 0.
    val onElement: suspend (Unit) -> Unit = { alphaFadeLambda(animatable) }
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        q_2.d(channel, onElement, continuation)
    }
}

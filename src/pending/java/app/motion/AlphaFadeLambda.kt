package app.motion

import app.lang.d_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Moves [animatable] to 1 and then back to 0 with [fadeOutSpec]. */
internal suspend fun alphaFadeLambda(animatable: d_2) {
    // Set to 1 first so every fade starts from the same value.
    animatable.d(1f)
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        d_2.b(animatable, 0F, fadeOutSpec, continuation)
    }
}

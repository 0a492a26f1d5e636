/*
 * Jumps the animator straight to value as a Dp, without animating, and returns once it is applied.
 */
package app.animation.coroutine

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Dp

suspend fun SetScaleCoroutine(animator: Animatable<Dp, AnimationVector1D>, value: Float) {
    val tagState = Dp(value)
    animator.snapTo(tagState)
}

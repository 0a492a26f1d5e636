package app.animation.coroutine

import app.lang.d_2

suspend fun SetScaleCoroutine(animator: d_2, value: Float) {
    // The raw float is wrapped before the animator receives it.
    val tagState = z1.d_2(value)
    animator.d(tagState)
}

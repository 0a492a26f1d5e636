/*
 * Compares the animator's current value with the pressed, hovered and focused values, picks the
 * tag for the first match, or null if none match, and animates toward target with it.
 */
package app.animation.coroutine

import app.lang.d_2
import t.l_2

suspend fun ApplyConfigCoroutine(animator: d_2, values: ElevationValues, target: Float, interaction: l_2) {
    val current = (animator.e.value as z1.d_2).c
    var tagType: l_2? = null

    if (z1.d_2.a(current, values.pressed)) {
        tagType = t.p_2(t0.c_2.b)
    } else if (z1.d_2.a(current, values.hovered)) {
        tagType = t.i_2()
    } else if (z1.d_2.a(current, values.focused)) {
        tagType = t.f_2()
    }

    ElevationAnimator.animate(animator, target, tagType, interaction)
}

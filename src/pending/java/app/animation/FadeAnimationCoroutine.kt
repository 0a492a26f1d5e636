/*
 * Animates owner.alphaAnimatable to 0.0f with a spec built by ob.w_2.w0 from 150, 0 and p.a0_2.c.
 * It uses the usual two states: state 0 starts the call and state 1 accepts the resumed result.
 * Both paths end by returning ta.m_2.a, and any other label throws.
 */
package app.animation

import app.lang.p1

/**
 * Fades the holder's alpha animatable out to zero.
 */
class FadeAnimationCoroutine(
    @JvmField val owner: AnimationStateHolder,
    continuation: xa.e_2?
) : za.h_2(2, continuation), eb.e_2 {
    @JvmField
    var label: Int = 0

    override fun g(value: Any?, completion: xa.e_2): xa.e_2 {
        return FadeAnimationCoroutine(owner, completion)
    }

    override fun J(scope: Any?, completion: Any?): Any? {
        return (g(scope as ob.v_2, completion as xa.e_2) as FadeAnimationCoroutine).i(ta.m_2.a)
    }

    override fun i(result: Any?): Any? {
        val coroutines_suspended = ya.a_2.COROUTINE_SUSPENDED

        when (label) {
            1 -> {
                androidx.core.view.m_2.y0(result)
            }
            0 -> {
                androidx.core.view.m_2.y0(result)
                val alpha: p.d_2 = owner.alphaAnimatable
                // The spec is built again each time state 0 runs; it is not stored on the holder.
                val spec: p1 = ob.w_2.w0(150, 0, p.a0_2.c, 2)
                // Setting label before the call means a resume after suspension skips straight to
                // the final return.
                label = 1
                if (p.d_2.b(alpha, 0.0f, spec, this) === coroutines_suspended) {
                    return coroutines_suspended
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return ta.m_2.a
    }
}

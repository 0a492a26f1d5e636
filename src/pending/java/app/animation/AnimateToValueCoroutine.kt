/*
 * Resumable two-state routine that drives owner.animatable toward targetValue using animationSpec
 * and returns ta.m_2.a when done. g makes a fresh copy bound to a new continuation, and J runs
 * that copy from state 0.
 */
package app.animation

class AnimateToValueCoroutine(
	@JvmField val owner: AnimatableHolder,
	@JvmField val targetValue: Float,
	@JvmField val animationSpec: p.m_2,
	c: xa.e_2?
) : za.h_2(2, c), eb.e_2 {
	@JvmField
	var label: Int = 0

	override fun g(j: Any?, c: xa.e_2): xa.e_2 {
		return AnimateToValueCoroutine(owner, targetValue, animationSpec, c)
	}

	override fun J(j: Any?, c: Any?): Any? {
		return (g(j as ob.v_2, c as xa.e_2) as AnimateToValueCoroutine).i(ta.m_2.a)
	}

	override fun i(result: Any?): Any? {
		val coroutines_suspended = ya.a_2.COROUTINE_SUSPENDED
		
		when (label) {
			1-> {
				androidx.core.view.m_2.y0(result)
			}
			0 -> {
				androidx.core.view.m_2.y0(result)
				val animatable = owner.animatable as p.d_2
				// Because label becomes 1 before the call, a resume after suspension only takes
				// the result and does not restart the animation.
				label = 1
				if (p.d_2.b(animatable, targetValue, animationSpec, this) === coroutines_suspended) {
					return coroutines_suspended
				}
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return ta.m_2.a
	}
}

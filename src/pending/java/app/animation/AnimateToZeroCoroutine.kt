/*
 * Does the same as the value animation, but the target is fixed at 0.0f. State 0 starts the call
 * on owner.animatable and moves to state 1. State 1 only accepts the resumed result, and any other
 * label throws.
 */
package app.animation

class AnimateToZeroCoroutine(
	@JvmField val owner: AnimatableHolder,
	@JvmField val animationSpec: p.m_2,
	c: xa.e_2?
) : za.h_2(2, c), eb.e_2 {
	@JvmField
	var label: Int = 0

	override fun g(j: Any?, c: xa.e_2): xa.e_2 {
		return AnimateToZeroCoroutine(owner, animationSpec, c)
	}

	override fun J(j: Any?, c: Any?): Any? {
		return (g(j as ob.v_2, c as xa.e_2) as AnimateToZeroCoroutine).i(ta.m_2.a)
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
				label = 1
				// If p.d_2.b returns the suspension marker, control leaves here, and the later
				// resume in state 1 ends with ta.m_2.a.
				if (p.d_2.b(animatable, 0.0f, animationSpec, this) === coroutines_suspended) {
					return coroutines_suspended
				}
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return ta.m_2.a
	}
}

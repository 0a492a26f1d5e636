/*
 * Runs RealImageLoader.execute with the third argument 1 as a resumable step. State 0 starts the
 * call, and state 1 accepts the value it resumes with. Both return that value unchanged.
 */
package app.imageloader

import app.bookshelf.v_2
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Executes the request on the loader with request type 1.
 */
class FallbackLoadCoroutine(
	@JvmField val owner: RealImageLoader,
	@JvmField val request: m4.h_2,
	c: xa.e_2?
) : za.h_2(2, c), eb.e_2 {
	@JvmField
	var label: Int = 0

	override fun g(j: Any?, c: xa.e_2): xa.e_2 {
		return FallbackLoadCoroutine(owner, request, c)
	}
	
	override fun J(j: Any?, c: Any?): Any? {
		return (g(j as v_2, c as xa.e_2) as FallbackLoadCoroutine).i(ta.m_2.a)
	}
	
	override fun i(result: Any?): Any? {
		val coroutines_suspended = ya.a_2.COROUTINE_SUSPENDED
		var value = result
		
		when (label) {
			1 -> {
				androidx.core.view.m_2.y0(value)
			}
			0 -> {
				androidx.core.view.m_2.y0(value)
				label = 1
				// The suspend block runs directly with this object as its continuation. A block
				// that ends without suspending gives its value here at once, while one that
				// suspends later resumes this object in state 1.
				value = suspend { RealImageLoader.execute(owner, request, 1) }.startCoroutineUninterceptedOrReturn(this)
				if (value === coroutines_suspended) {
					return coroutines_suspended
				}
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return value
	}
}

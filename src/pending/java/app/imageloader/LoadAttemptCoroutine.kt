/*
 * Has the same shape as the fallback step, but calls RealImageLoader.execute with 0 as its third
 * argument. State 0 starts the call and state 1 takes the resumed value, and both return the value
 * unchanged.
 */
package app.imageloader

import app.bookshelf.v_2
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Executes the request on the loader with request type 0.
 */
class LoadAttemptCoroutine(
	@JvmField val owner: RealImageLoader,
	@JvmField val request: m4.h_2,
	c: xa.e_2?
) : za.h_2(2, c), eb.e_2 {
	@JvmField
	var label: Int = 0

	override fun g(j: Any?, c: xa.e_2): xa.e_2 {
		return LoadAttemptCoroutine(owner, request, c)
	}
	
	override fun J(j: Any?, c: Any?): Any? {
		return (g(j as v_2, c as xa.e_2) as LoadAttemptCoroutine).i(ta.m_2.a)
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
				// label is already 1 here. If execute suspends, its eventual result arrives
				// through i in state 1 and is returned directly, with no second call.
				value = suspend { RealImageLoader.execute(owner, request, 0) }.startCoroutineUninterceptedOrReturn(this)
				if (value === coroutines_suspended) {
					return coroutines_suspended
				}
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return value
	}
}

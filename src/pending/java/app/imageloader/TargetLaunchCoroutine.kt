/*
 * Starts a FallbackLoadCoroutine for the same owner and request through androidx.core.view.m_2.t
 * on the scope this copy was built with. For a GenericViewTarget it also makes a q4.e_2 call. It
 * then hands itself to the returned job's x call and returns that result. g stores its first
 * argument into scope on the new copy, and state 0 casts it back to v_2.
 */
package app.imageloader

import coil.target.GenericViewTarget
import app.bookshelf.d0_2
import app.bookshelf.d1_2
import app.bookshelf.v_2

class TargetLaunchCoroutine(
    @JvmField val owner: RealImageLoader,
    @JvmField val request: m4.h_2,
    c: xa.e_2?
) : za.h_2(2, c), eb.e_2 {
    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun g(j: Any?, c: xa.e_2): xa.e_2 {
        return TargetLaunchCoroutine(owner, request, c).apply {
            this.scope = j
        }
    }

    override fun J(p1: Any?, c: Any?): Any? {
        return (g(p1 as v_2, c as xa.e_2) as TargetLaunchCoroutine).i(ta.m_2.a)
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
                val j = scope as v_2
                val dispatcher: ub.d_2 = d0_2.a
                // Run the request on the main dispatcher's immediate variant.
                val job: d1_2 = androidx.core.view.m_2.t(
                    j,
                    (tb.n_2.a as pb.c_2).j,
                    FallbackLoadCoroutine(owner, request, null),
                    2
                )

                val c = request.c
                // Only a GenericViewTarget gets the extra call on its i() value; other targets
                // skip it.
                if (c is GenericViewTarget<*>) {
                    q4.e_2.c(c.i()).a()
                }

                // label is set to 1 before job.x, so a suspension resumes in state 1 and returns
                // the delivered value instead of starting a second child.
                label = 1
                value = job.x(this)
                if (value === coroutines_suspended) {
                    return coroutines_suspended
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return value
    }
}

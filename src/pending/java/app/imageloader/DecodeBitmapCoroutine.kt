/*
 * Passes a load request through the loader's interceptor list. On first entry it builds an h4.m_2
 * from the request (passed twice), owner.interceptors, the value 0, fetcher, callback and a flag
 * for whether a bitmap was supplied. It then returns whatever that object's b call yields. g
 * copies the captured values onto a new continuation, and J starts that copy.
 */
package app.imageloader

import android.graphics.Bitmap
import app.bookshelf.v_2

class DecodeBitmapCoroutine(
    @JvmField val request: m4.h_2,
    @JvmField val owner: RealImageLoader,
    @JvmField val fetcher: n4.f_2,
    @JvmField val callback: LoadEventListener,
    @JvmField val bitmap: Bitmap?,
    c: xa.e_2?
) : za.h_2(2, c), eb.e_2 {
    @JvmField
    var label: Int = 0
    
    override fun g(j: Any?, c: xa.e_2): xa.e_2 {
        return DecodeBitmapCoroutine(request, owner, fetcher, callback, bitmap, c)
    }

    override fun J(j: Any?, c: Any?): Any? {
        return (g(j as v_2, c as xa.e_2) as DecodeBitmapCoroutine).i(ta.m_2.a)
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
                val request = this.request
                val job = h4.m_2(
                    request,
                    owner.interceptors,
                    0,
                    request,
                    fetcher,
                    callback,
                    bitmap != null
                )
                label = 1
                // The value is returned unchanged, so a resume in state 1 hands back exactly what
                // the resume delivered.
                value = job.b(request, this)
                if (value === coroutines_suspended) {
                    return coroutines_suspended
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return value
    }
}

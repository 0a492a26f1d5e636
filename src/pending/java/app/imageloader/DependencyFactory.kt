package app.imageloader

import android.graphics.Paint
import android.text.TextPaint
import android.view.LayoutInflater
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import app.bitmap.BitmapPoolHolder
import app.http.HttpUtils
import app.util.AppUtils

/**
 * Factory lambda whose result depends on [kind].
 */
class DependencyFactory(@JvmField val kind: Int) : fb.k_2(0), eb.a_2 {

	@Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
	fun createClient(): jc.a0_2 {
		// Kind 0 gets a default-built client; any other kind calling this gets the configured
		// client.
		when (kind) {
			0 -> return jc.a0_2()
			else -> {
				val lazyInstance: ta.i_2 = HttpUtils.lazyInstance
				val connectionSpecs = com.bumptech.glide.c_2.o(arrayOf(jc.l_2.e, jc.l_2.f, jc.l_2.g))
				val okhttpclient = jc.a0_2()
				val okhttpclient_builder = jc.z_2(okhttpclient)
				val unit = TimeUnit.SECONDS
				okhttpclient_builder.x = kc.b_2.b(unit)
				okhttpclient_builder.z = kc.b_2.b(unit)
				okhttpclient_builder.y = kc.b_2.b(unit)
				// Changing the spec list discards builder field C, so it is only cleared when the
				// specs actually differ.
				if (connectionSpecs != okhttpclient_builder.r) {
					okhttpclient_builder.C = null
				}
				okhttpclient_builder.r = kc.b_2.x(connectionSpecs)
				okhttpclient_builder.h = true
				okhttpclient_builder.i = true
				return jc.a0_2(okhttpclient_builder)
			}
		}
	}

	override fun invoke(): Any? {
		when (kind) {
			0 -> return createClient()
			1 -> return null
			2 -> {
				val paint: Paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
				paint.isFilterBitmap = true
				paint.style = Paint.Style.FILL
				// 12 scaled by screen density, e.g. density 3.0 gives a text size of 36 pixels.
				paint.textSize = AppUtils.getDensity() * 12
				return paint
			}
			3 -> return BitmapPoolHolder()
			4 -> return createClient()
			5 -> return a1.b_2()
			else -> {
				// Every kind from 6 up reflects into LayoutInflater's private field and makes it
				// accessible before returning it.
				val declaredField = LayoutInflater::class.java.getDeclaredField("mConstructorArgs")
				requireNotNull(declaredField) { "No constructor arguments field found in LayoutInflater!" }
				declaredField.isAccessible = true
				return declaredField
			}
		}
	}

	companion object {
		@JvmField
		val DEFAULT_HTTP_CLIENT = DependencyFactory(0)
		@JvmField
		val NULL_VALUE = DependencyFactory(1)
		@JvmField
		val TEXT_PAINT = DependencyFactory(2)
		@JvmField
		val BITMAP_POOL_HOLDER = DependencyFactory(3)
		@JvmField
		val CONFIGURED_HTTP_CLIENT = DependencyFactory(4)
		@JvmField
		val DEFAULT_INSTANCE = DependencyFactory(5)
		@JvmField
		val CONSTRUCTOR_ARGS_FIELD = DependencyFactory(6)
	}
}

package app.imageloader

import android.graphics.Paint
import android.text.TextPaint
import android.view.LayoutInflater
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
/* BitmapPoolHolder (kind 3) is not in the tree; see invoke():
import app.bitmap.BitmapPoolHolder
*/
import app.http.HttpUtils
import app.display.AppUtils
import kotlin.jvm.internal.Lambda
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

/**
 * Factory lambda whose result depends on [kind].
 */
class DependencyFactory(@JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

	@Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
	fun createClient(): OkHttpClient {
		// Kind 0 gets a default-built client; any other kind calling this gets the configured
		// client.
		when (kind) {
			0 -> return OkHttpClient()
			else -> {
				val connectionSpecs = arrayListOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)
				val okhttpclient = OkHttpClient()
				val okhttpclient_builder = okhttpclient.newBuilder()
				val unit = TimeUnit.SECONDS
				okhttpclient_builder.connectTimeout(10, unit)
				okhttpclient_builder.writeTimeout(10, unit)
				okhttpclient_builder.readTimeout(10, unit)
				okhttpclient_builder.connectionSpecs(connectionSpecs)
				okhttpclient_builder.followRedirects(true)
				okhttpclient_builder.followSslRedirects(true)
				return okhttpclient_builder.build()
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
			/* Kinds 3 and 5 build classes that are not in the tree (app.bitmap.BitmapPoolHolder; a1.b_2, an
			   R8-renamed Compose runtime class); nothing in the app asks for them:
			3 -> return BitmapPoolHolder()
			*/
			4 -> return createClient()
			/*
			5 -> return a1.b_2()
			*/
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
		/*
		@JvmField
		val BITMAP_POOL_HOLDER = DependencyFactory(3)
		*/
		@JvmField
		val CONFIGURED_HTTP_CLIENT = DependencyFactory(4)
		/*
		@JvmField
		val DEFAULT_INSTANCE = DependencyFactory(5)
		*/
		@JvmField
		val CONSTRUCTOR_ARGS_FIELD = DependencyFactory(6)
	}
}

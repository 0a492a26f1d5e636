/*
 * Two script helpers that share nothing but the random source. generate draws each hex digit from
 * SecureRandom. findBookApi runs an interface script in a new QuickJS runtime, reads its global
 * interface object back through JSON.stringify, and maps its type string to a SourceType. The use
 * blocks close the context and the runtime on every path out, including the early returns.
 */
package app.random

import app.book.BookApi
import app.book.ScriptBridge
import app.book.SourceType
import com.qualeren.telvino.funjs.android.JSNull
import com.qualeren.telvino.funjs.android.JSString
import com.qualeren.telvino.funjs.android.JSUndefined
import com.qualeren.telvino.funjs.android.JSValue
import com.qualeren.telvino.funjs.android.QuickJS
import json.JsonObject2
import java.security.SecureRandom
import java.util.Locale

/**
 * Random identifiers for scripts, and the reading of an interface script's `interface` entry.
 */
object RandomStrings {

    /**
     * A single SecureRandom serves all calls; each nextInt(16) is uniform over 0 to 15 and gives
     * one digit, so a length of 8 carries 32 random bits.
     */
    private val random = SecureRandom()

    /** A new random string of length lowercase hex digits. */
    @JvmStatic
    fun generate(length: Int): String {
        // A length of 0 gives an empty string, and a negative length throws from the StringBuilder
        // capacity.
        val builder = StringBuilder(length)
        repeat(length) {
            builder.append("0123456789abcdef"[random.nextInt(16)])
        }
        return builder.toString()
    }

    /**
     * Reads an interface script (speech, share, backup or translate: a global `interface` with
     * name, url and type, as the bundled examples declare it) as a source entry: name, the url as
     * its host (author), the script text as its code (url) and the type. null when the script
     * declares no interface, no url or a type other than those four.
     */
    @JvmStatic
    fun findBookApi(source: String): BookApi? {
        QuickJS.Builder().build().createJSRuntime().use { runtime ->
            runtime.createJSContext().use { context ->
                ScriptBridge.installBindings(context, "test")
                context.evaluate(source, "interface.js")
                val value = context.getGlobalObject().getProperty("interface")
                // A script that never assigns interface leaves it undefined; null is treated the
                // same way.
                if (value is JSUndefined || value is JSNull) {
                    return null
                }
                // The object is stringified inside the engine, so nested values come back as one
                // JSON text.
                val text = context.evaluate("JSON.stringify(interface);\n", "interface.js", JSValue::class.java)
                    .cast(JSString::class.java).getString()
                val info = JsonObject2(text)
                // url is the only entry that must be present; a type that does not match fails
                // below.
                if (!info.has("url")) {
                    return null
                }
                // Locale.ROOT keeps the lowercasing the same on every device locale, so "TTS" and
                // "tts" both map to TTS_API; else returns from findBookApi, and use still closes
                // both resources.
                val type = when (info.optString("type").lowercase(Locale.ROOT)) {
                    "tts" -> SourceType.TTS_API
                    "share" -> SourceType.SHARE_API
                    "backup" -> SourceType.SYNC_API
                    "translate" -> SourceType.TRANSLATE_API
                    else -> return null
                }
                val api = BookApi()
                api.name = info.optString("name")
                // Under the source's other names, the declared url is its host (author) and the
                // whole script text is its code (url).
                api.author = info.getString("url")
                api.url = source
                api.sourceType = type
                return api
            }
        }
    }
}

package com.bumptech.glide

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The build's merged holder (not Glide). It keeps the app's own helpers, and, for Java callers, a
 * one-line hand-on for each library member whose JVM name Java can't spell (value-class members).
 */
object d_2 {

    /** Updater.set (ComposeUiNode setters): Updater<ComposeUiNode>(composer).set(value, block). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun E0(composer: Composer, value: Any?, block: Function2<*, *, *>) {
        Updater<Any>(composer).set(value, block as Function2<Any, Any?, Unit>)
    }

    /** The composer boxed as the node's SkippableUpdater, as a layout's materializer takes it. */
    @JvmStatic
    fun skippableUpdater(composer: Composer): Any = SkippableUpdater<Any>(composer)

    /** The object as JSON text. */
    @JvmStatic
    fun J0(value: Any?): String = Gson().toJson(value)

    /** The text as it is logged (a null reply logs "null"). */
    @JvmStatic
    fun U(value: String?): String = value.toString()

    /** The string under key, or null when the key is missing or JSON null. */
    @JvmStatic
    fun f0(json: JsonObject, key: String): String? {
        val element = json.get(key)
        return if (element == null || element.isJsonNull) null else element.asString
    }

    /** The int under key, or null when the key is missing or JSON null. */
    @JvmStatic
    fun b0(json: JsonObject, key: String): Int? {
        val element = json.get(key)
        return if (element == null || element.isJsonNull) null else element.asInt
    }
}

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

    /** TextStyle(fontSize, fontWeight, fontFamily, letterSpacing, lineHeight), the rest default (packed TextUnits). */
    @JvmStatic
    fun textStyle(fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?,
            fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long, lineHeight: Long) =
        androidx.compose.ui.text.TextStyle(fontSize = textUnit(fontSize), fontWeight = fontWeight,
            fontFamily = fontFamily, letterSpacing = textUnit(letterSpacing), lineHeight = textUnit(lineHeight))

    /** A packed TextUnit (type in bits 32 to 39: 1 sp, 2 em; the float in the low word) as TextUnit. */
    private fun textUnit(packed: Long): androidx.compose.ui.unit.TextUnit {
        val value = java.lang.Float.intBitsToFloat(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Sp)
            0x200000000L -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Em)
            else -> androidx.compose.ui.unit.TextUnit.Unspecified
        }
    }

    /** material3 Typography(bodyLarge = bodyLarge), the other styles default. */
    @JvmStatic
    fun typography(bodyLarge: androidx.compose.ui.text.TextStyle) =
        androidx.compose.material3.Typography(bodyLarge = bodyLarge)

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

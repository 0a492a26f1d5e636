package com.bumptech.glide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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

    /** Modifier.background(color) (packed Color), rectangle shape. */
    @JvmStatic
    fun A(modifier: androidx.compose.ui.Modifier, color: Long): androidx.compose.ui.Modifier =
        modifier.background(androidx.compose.ui.graphics.Color(color.toULong()))

    /** Modifier.height(height.dp). */
    @JvmStatic
    fun height(modifier: androidx.compose.ui.Modifier, height: Float): androidx.compose.ui.Modifier =
        modifier.height(androidx.compose.ui.unit.Dp(height))

    /** Modifier.width(width.dp). */
    @JvmStatic
    fun width(modifier: androidx.compose.ui.Modifier, width: Float): androidx.compose.ui.Modifier =
        modifier.width(androidx.compose.ui.unit.Dp(width))

    /** RoundedCornerShape(size.dp). */
    @JvmStatic
    fun roundedCornerShape(size: Float): androidx.compose.foundation.shape.RoundedCornerShape =
        androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(size))

    /** RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp). */
    @JvmStatic
    fun roundedCornerShape(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float):
        androidx.compose.foundation.shape.RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(
            androidx.compose.ui.unit.Dp(topStart), androidx.compose.ui.unit.Dp(topEnd),
            androidx.compose.ui.unit.Dp(bottomEnd), androidx.compose.ui.unit.Dp(bottomStart))

    /** PaddingValues(start.dp, top.dp, end.dp, bottom.dp). */
    @JvmStatic
    fun paddingValues(start: Float, top: Float, end: Float, bottom: Float):
        androidx.compose.foundation.layout.PaddingValues = androidx.compose.foundation.layout.PaddingValues(
            androidx.compose.ui.unit.Dp(start), androidx.compose.ui.unit.Dp(top),
            androidx.compose.ui.unit.Dp(end), androidx.compose.ui.unit.Dp(bottom))

    /** The boxed TextAlign of value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
    @JvmStatic
    @JvmName("textAlign")
    fun textAlign(value: Int): androidx.compose.ui.text.style.TextAlign? =
        androidx.compose.ui.text.style.TextAlign.values().first { it.toString() == textAlignNames[value] }

    private val textAlignNames = listOf("Invalid", "Left", "Right", "Center", "Justify", "Start", "End")

    /** density.toDp(px): pixels to dp, as the Dp's float value. */
    @JvmStatic
    fun toDp(density: androidx.compose.ui.unit.Density, px: Int): Float = with(density) { px.toDp().value }

    /**
     * Modifier.clickable(interactionSource, indication, enabled, onClickLabel, onClick), no role;
     * a set bit of mask (4 enabled, 8 onClickLabel) leaves that argument at its default.
     */
    @JvmStatic
    fun clickable(modifier: androidx.compose.ui.Modifier,
            interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
            indication: androidx.compose.foundation.Indication?, enabled: Boolean, onClickLabel: String?,
            onClick: () -> Unit, mask: Int): androidx.compose.ui.Modifier =
        modifier.clickable(interactionSource, indication, if (mask and 4 != 0) true else enabled,
            if (mask and 8 != 0) null else onClickLabel, null, onClick)

    /** rememberRipple(color = color) (packed Color), bounded, default radius; bit 1 of default leaves the color Unspecified. */
    @JvmStatic
    @JvmName("rememberRipple")
    @androidx.compose.runtime.Composable
    fun rememberRipple(color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified):
        androidx.compose.foundation.Indication = androidx.compose.material.ripple.rememberRipple(color = color)

    /** Modifier.size(size.dp). */
    @JvmStatic
    fun size(modifier: androidx.compose.ui.Modifier, size: Float): androidx.compose.ui.Modifier =
        modifier.size(androidx.compose.ui.unit.Dp(size))

    /** Modifier.background(color, shape) (packed Color). */
    @JvmStatic
    fun z(modifier: androidx.compose.ui.Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape):
        androidx.compose.ui.Modifier = modifier.background(androidx.compose.ui.graphics.Color(color.toULong()), shape)

    /** material3 CardDefaults.cardColors(containerColor) (packed Color), the other colors default. */
    @JvmStatic
    @JvmName("E")
    @androidx.compose.runtime.Composable
    fun E(containerColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified):
        androidx.compose.material3.CardColors =
        androidx.compose.material3.CardDefaults.cardColors(containerColor = containerColor)

    /** material3 indeterminate CircularProgressIndicator(modifier, color, strokeWidth.dp); color defaults to the theme's. */
    @JvmStatic
    @JvmName("circularProgressIndicator")
    @androidx.compose.runtime.Composable
    fun circularProgressIndicator(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
        color: androidx.compose.ui.graphics.Color = androidx.compose.material3.ProgressIndicatorDefaults.circularColor,
        strokeWidth: Float = androidx.compose.material3.ProgressIndicatorDefaults.CircularStrokeWidth.value
    ) = androidx.compose.material3.CircularProgressIndicator(modifier, color, androidx.compose.ui.unit.Dp(strokeWidth))

    /** material3 determinate CircularProgressIndicator(progress, modifier, color, strokeWidth.dp); color defaults to the theme's. */
    @JvmStatic
    @JvmName("circularProgressIndicator")
    @androidx.compose.runtime.Composable
    fun circularProgressIndicator(
        progress: Float,
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
        color: androidx.compose.ui.graphics.Color = androidx.compose.material3.ProgressIndicatorDefaults.circularColor,
        strokeWidth: Float = androidx.compose.material3.ProgressIndicatorDefaults.CircularStrokeWidth.value
    ) = androidx.compose.material3.CircularProgressIndicator(progress, modifier, color, androidx.compose.ui.unit.Dp(strokeWidth))

    /** material3 Divider(modifier, thickness.dp, color) (packed Color); thickness and color default to the theme's. */
    @JvmStatic
    @JvmName("divider")
    @androidx.compose.runtime.Composable
    fun divider(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
        thickness: Float = androidx.compose.material3.DividerDefaults.Thickness.value,
        color: androidx.compose.ui.graphics.Color = androidx.compose.material3.DividerDefaults.color
    ) = androidx.compose.material3.HorizontalDivider(modifier, androidx.compose.ui.unit.Dp(thickness), color)

    /** The scheme's background color, packed. */
    @JvmStatic
    fun background(scheme: androidx.compose.material3.ColorScheme): Long = scheme.background.value.toLong()

    /** density.roundToPx(dp.dp). */
    @JvmStatic
    fun roundToPx(density: androidx.compose.ui.unit.Density, dp: Float): Int =
        with(density) { androidx.compose.ui.unit.Dp(dp).roundToPx() }

    /** The IntOffset packed in packed (x in the high, y in the low 32 bits), boxed. */
    @JvmStatic
    fun intOffset(packed: Long): Any = androidx.compose.ui.unit.IntOffset((packed shr 32).toInt(), packed.toInt())

    /** A boxed IntSize packed as width in the high, height in the low 32 bits. */
    @JvmStatic
    fun intSize(size: Any): Long = (size as androidx.compose.ui.unit.IntSize).let {
        (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL)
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

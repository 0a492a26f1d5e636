/*
 * Converts Compose color and blend values to Android graphics values. m wraps a packed long as a
 * Compose Color and returns it as an ARGB int, which toArgb first converts to sRGB. o maps a blend
 * mode number to the PorterDuff mode that Android canvases and paints take.
 */
package androidx.compose.ui.graphics

import android.graphics.PorterDuff

/**
 * The build's merged holder of Compose graphics calls (not a library class). Java callers reach
 * here the members whose JVM names Java can't spell; each hands on to the library. The callable
 * ones (b = Color(Int), c = Color(Long)) are mapped at the call to ColorKt.
 */
object a_2 {

    /** Color(packed).toArgb(). */
    @JvmStatic
    fun m(color: Long): Int = Color(color.toULong()).toArgb()

    /**
     * The PorterDuff mode of BlendMode value mode (5 = SrcIn), as the library's toPorterDuffMode
     * maps it: modes with no PorterDuff counterpart fall back to SRC_OVER.
     */
    @JvmStatic
    fun o(mode: Int): PorterDuff.Mode = when (mode) {
        // Values 0 to 17 map one to one. Anything above 17 and any negative value falls to
        // SRC_OVER, which 3 also gives, so an unknown mode draws as plain source-over.
        0 -> PorterDuff.Mode.CLEAR
        1 -> PorterDuff.Mode.SRC
        2 -> PorterDuff.Mode.DST
        3 -> PorterDuff.Mode.SRC_OVER
        4 -> PorterDuff.Mode.DST_OVER
        5 -> PorterDuff.Mode.SRC_IN
        6 -> PorterDuff.Mode.DST_IN
        7 -> PorterDuff.Mode.SRC_OUT
        8 -> PorterDuff.Mode.DST_OUT
        9 -> PorterDuff.Mode.SRC_ATOP
        10 -> PorterDuff.Mode.DST_ATOP
        11 -> PorterDuff.Mode.XOR
        12 -> PorterDuff.Mode.ADD
        13 -> PorterDuff.Mode.MULTIPLY
        14 -> PorterDuff.Mode.SCREEN
        15 -> PorterDuff.Mode.OVERLAY
        16 -> PorterDuff.Mode.DARKEN
        17 -> PorterDuff.Mode.LIGHTEN
        else -> PorterDuff.Mode.SRC_OVER
    }
}

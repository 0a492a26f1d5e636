package colors

import androidx.core.graphics.ColorUtils

/**
 * Colour helpers of the reader.
 */
object ColorUtil {
    /** Relative luminance of a colour, 0 (black) to 1 (white). */
    @JvmStatic
    fun luminance(color: Int): Double = ColorUtils.calculateLuminance(color)
}

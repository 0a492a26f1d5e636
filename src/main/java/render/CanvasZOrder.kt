/*
 * One static call choosing between Canvas.enableZ and disableZ from a boolean flag.
 */
package render

import android.graphics.Canvas

/**
 * Z-ordering barriers of a Canvas (API 29): enabled draws children in Z order, disabled in
 * drawing order.
 */
object CanvasZOrder {
    @JvmStatic
    fun setEnabled(canvas: Canvas, enabled: Boolean) {
        if (enabled) canvas.enableZ() else canvas.disableZ()
    }
}

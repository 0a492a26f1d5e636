/*
 * Applies each animation frame to the read menu layout as its background colour; every kind does
 * the same.
 */
package app.read.menu

import android.animation.ValueAnimator
import com.qualeren.telvino.five.ui.book.menu.ReadMenuLayout

class MenuBackgroundAnimListener(
    private val layout: ReadMenuLayout,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator): Unit {
        when (kind) {
            0 -> {
                // The cast requires an animator that yields Int values; any other value type
                // throws ClassCastException.
                layout.setBackgroundColor(valueAnimator.animatedValue as Int)
            }
            else -> {
                layout.setBackgroundColor(valueAnimator.animatedValue as Int)
            }
        }
    }
}

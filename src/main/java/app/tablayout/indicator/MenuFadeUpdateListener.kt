/*
 * Each frame's animated value goes straight into the alpha of the menu's background image, so the
 * image fades as the animator runs.
 */
package app.tablayout.indicator

import android.animation.ValueAnimator
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2

/**
 * Fades the snapshot the read menu lays over the page when the theme changes: the animated Float
 * (1 to 0) becomes the alpha of menu.backgroundImage (kind 1, the only kind used).
 */
class MenuFadeUpdateListener(
    private val menu: ReadMenu2,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast needs an animator built from float values.
        menu.backgroundImage.alpha = valueAnimator.animatedValue as Float
    }
}

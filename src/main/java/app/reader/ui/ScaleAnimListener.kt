/*
 * An animator update listener that copies the animator's current Float value into both scaleX and
 * scaleY of a TScaleAnimLayout. All three action branches do the same, so the result does not
 * depend on action. The animator must produce Float values, for example from ofFloat, or the cast
 * throws.
 */
package app.reader.ui

import android.animation.ValueAnimator
import com.qualeren.telvino.five.widgets.TScaleAnimLayout

class ScaleAnimListener(
    val layout: TScaleAnimLayout,
    val action: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (action) {
            0 -> {
                layout.scaleX = anim.animatedValue as Float
                layout.scaleY = anim.animatedValue as Float
            }
            1 -> {
                layout.scaleX = anim.animatedValue as Float
                layout.scaleY = anim.animatedValue as Float
            }
            else -> {
                layout.scaleX = anim.animatedValue as Float
                layout.scaleY = anim.animatedValue as Float
            }
        }
    }
}

/*
 * An animator update listener that sets a TButtonText's text color to the animator's current Int
 * value on each frame, the same in both branches. It needs an animator that produces color ints,
 * such as ofArgb.
 */
package app.reader.ui

import android.animation.ValueAnimator
import com.qualeren.telvino.five.widgets.TButtonText

class TextColorAnimListener(
    val textView: TButtonText,
    val action: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(anim: ValueAnimator) {
        when (action) {
            0 -> {
                textView.setTextColor(anim.animatedValue as Int)
            }
            else -> {
                textView.setTextColor(anim.animatedValue as Int)
            }
        }
    }
}

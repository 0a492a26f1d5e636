/*
 * Copies a ValueAnimator's current value onto both scale axes of a RecyclerView item view, so the
 * item grows or shrinks evenly while the animation runs. All three type branches do the same
 * thing, and the animator must produce Float values or the cast throws.
 */
package app.bookshelf3

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView

class ScaleAnimatorListener constructor(private val holder: RecyclerView.ViewHolder, private val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                holder.itemView.scaleX = animation.animatedValue as Float
                holder.itemView.scaleY = animation.animatedValue as Float
            }
            1 -> {
                holder.itemView.scaleX = animation.animatedValue as Float
                holder.itemView.scaleY = animation.animatedValue as Float
            }
            else -> {
                holder.itemView.scaleX = animation.animatedValue as Float
                holder.itemView.scaleY = animation.animatedValue as Float
            }
        }
    }
}

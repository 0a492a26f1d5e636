/*
 * Moves the shelf fragment's refreshLayout by writing each animation frame's value into its top
 * margin and asking the parent to lay out again. Every kind does the same thing. The animator must
 * produce Int values, as the cast requires.
 */
package app.adapter

import android.animation.ValueAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout

class TopMarginAnimatorListener(val target: ShelfFragment, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val layoutParams = target.refreshLayout?.getLayoutParams() as CoordinatorLayout.LayoutParams?
                if (layoutParams != null) {
                    layoutParams.topMargin = animator.animatedValue as Int
                }
                // Changing the margin alone does not move the view; requestLayout on the parent
                // makes the layout be measured again with the new margin.
                target.refreshLayout?.parent?.requestLayout()
            }
            else -> {
                val layoutParams = target.refreshLayout?.getLayoutParams() as CoordinatorLayout.LayoutParams?
                if (layoutParams != null) {
                    layoutParams.topMargin = animator.animatedValue as Int
                }
                target.refreshLayout?.parent?.requestLayout()
            }
        }
    }
}

/*
 * A CardView that works as one option in a single-choice group. Selecting it through setSelected
 * or a click animates its TextView child to the selected text color and a tinted background, and
 * clears the selection of every sibling in the parent ViewGroup. Pressing an unselected button
 * previews the selected look, and releasing or cancelling resets it before performClick selects
 * the button. Both animation helpers share the button's two animator fields and end the running
 * animation before changing colors, so a newer animation is never overwritten by an older one.
 */
package com.qualeren.telvino.five.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.core.view.get
import com.qualeren.telvino.five.R

class TCheckButton : CardView {

    /**
     * Colors and radius come from the TCheckButton styleable by index, with defaults when an
     * attribute is absent; recycle returns the TypedArray once it has been read. Elevation 0 keeps
     * the card flat.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        cardElevation = 0f
        getContext().obtainStyledAttributes(attrs, R.styleable.TCheckButton).apply {
            cornerRadius = getFloat(4, 250f)
            backgroundColor = getColor(0, Color.WHITE)
            highlightColor = getColor(2, Color.BLACK)
            unselectedTextColor = getColor(5, Color.WHITE)
            selectedTextColor = getColor(3, Color.WHITE)
            recycle()
        }
    }

    /**
     * The last child passed to addView, animated when the selection changes.
     */
    private var childView: View? = null

    /**
     * Kept apart from View's own selected flag so that setting the same value again returns early
     * without restarting animations.
     */
    private var selectedState = false

    private var backgroundAnimator: ValueAnimator? = null

    private var textColorAnimator: ValueAnimator? = null

    // read from the attributes but not applied to the card
    private var cornerRadius: Float = 250f

    @ColorInt
    private var backgroundColor: Int = Color.WHITE

    @ColorInt
    private var highlightColor: Int = Color.BLACK

    @ColorInt
    private var unselectedTextColor: Int = Color.WHITE

    @ColorInt
    private var selectedTextColor: Int = Color.WHITE

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // super has already run, so the View flag is updated even on this early return.
        if (selectedState == selected) return
        selectedState = selected
        (childView as TextView?)?.let {
            if (selected) animateSelected(it, this)
            else animateUnselected(it, this)
        }
        if (selected) {
            // only one button of the parent group stays selected
            (parent as? ViewGroup)?.let { group ->
                val childCount = group.childCount
                for (index in 0 until childCount) {
                    val child = group.getChildAt(index)
                    if (child != this) {
                        // For a TCheckButton sibling this runs its own setSelected(false), which
                        // animates it back; a sibling that was already unselected returns at its
                        // early check.
                        child.isSelected = false
                    }
                }
            }
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
    }

    /**
     * Gives a newly added child the look that matches the current selection at once.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        childView = child
        (child as? TextView)?.let {
            if (isSelected) animateSelected(it, this)
            else animateUnselected(it, this)
        }
    }

    override fun callOnClick(): Boolean {
        return super.callOnClick()
    }

    override fun performClick(): Boolean {
        if (isEnabled) {
            // Selection is set before super so click listeners already see isSelected as true.
            isSelected = true
        }
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A selected button gets no press preview.
        if (isSelected) return super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                animateSelected(get(0) as TextView, this)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (!isSelected) {
                    animateUnselected(get(0) as TextView, this)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {

        /**
         * Ending the animators first jumps them to their final values, which the static colors set
         * just below then replace. The background is backgroundColor at alpha 15 out of 255.
         */
        private fun animateUnselected(view: TextView, button: TCheckButton) {
            button.apply {
                textColorAnimator?.end()
                backgroundAnimator?.end()
                setCardBackgroundColor(ColorUtils.setAlphaComponent(backgroundColor, 15))
                view.setTextColor(unselectedTextColor)
            }
        }

        /**
         * Both animations always start from the unselected colors, not from whatever is shown now,
         * and run for 300 ms. ofArgb interpolates each ARGB channel, taking the background from
         * backgroundColor at alpha 15 to highlightColor at alpha 30.
         */
        private fun animateSelected(view: TextView, button: TCheckButton) {
            button.apply {
                textColorAnimator?.end()
                textColorAnimator = ValueAnimator.ofArgb(
                    unselectedTextColor,
                    selectedTextColor
                ).apply {
                    addUpdateListener { animator ->
                        view.setTextColor(animator.animatedValue as Int)
                    }
                }
                textColorAnimator?.duration = 300
                textColorAnimator?.start()
                backgroundAnimator?.end()
                backgroundAnimator = ValueAnimator.ofArgb(
                    ColorUtils.setAlphaComponent(backgroundColor, 15),
                    ColorUtils.setAlphaComponent(highlightColor, 30)
                ).apply {
                    addUpdateListener { animator ->
                        setCardBackgroundColor(animator.animatedValue as Int)
                    }
                }
                backgroundAnimator?.duration = 300
                backgroundAnimator?.start()
            }
        }
    }

}

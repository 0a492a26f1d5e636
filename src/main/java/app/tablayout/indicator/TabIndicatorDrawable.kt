/*
 * Draws an optional inner drawable over this drawable's bounds and decides which tab edges should
 * show, based on the edgeFlags bits. In a horizontal right-to-left DslTabLayout, the roles of the
 * first and last bits swap, so 1 marks the visual end and 4 the start.
 */
package app.tablayout.indicator

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.angcyo.tablayout.AbsDslDrawable
import com.angcyo.tablayout.LibExKt
import com.angcyo.tablayout.DslTabLayout

/**
 * 在自身范围内绘制 drawable, 并判断 Tab 的边缘是否需要显示
 * */
class TabIndicatorDrawable : AbsDslDrawable() {

    /** The drawable drawn over this one's bounds (the library's originDrawable). */
    var drawable: Drawable? = null

    var indicatorLeft = 0

    var indicatorTop = 0

    var indicatorRight = 0

    var indicatorBottom = 0

    /**
     * getDp() is truncated to Int before doubling, so a value of 2.75 gives 4, not 5.
     */
    var horizontalPadding = LibExKt.getDp().toInt() * 2

    var verticalPadding = LibExKt.getDp().toInt() * 2

    /** 边缘标志位: 1 第1个, 2 中间, 4 最后1个 (e() 与 f() 同为 true 时 1 和 4 互换) */
    var edgeFlags: Int = 2

    override fun draw(canvas: Canvas) {
        // Bounds are copied on every draw, so the inner drawable follows any resize of this one.
        super.draw(canvas)
        drawable?.apply {
            bounds = this@TabIndicatorDrawable.bounds
            draw(canvas)
        }
    }

    /**是否之后应该显示边缘*/
    fun showsEndEdge(index: Int, itemCount: Int): Boolean {
        // If the callback is not a DslTabLayout, the left-to-right rules apply.
        val tabLayout = callback as? DslTabLayout
        return if (tabLayout != null && tabLayout.isHorizontal() && tabLayout.isLayoutRtl()) {
            // Only the last index can show an end edge. With edgeFlags = 5, the last item yields
            // true in either direction.
            if (index == itemCount - 1) {
                (edgeFlags and 1 == 1)
            } else {
                false
            }
        } else {
            if (index == itemCount - 1) {
                (edgeFlags and 4 == 4)
            } else {
                false
            }
        }
    }

    /**是否显示边缘*/
    fun showsEdge(index: Int): Boolean {
        // Index 0 tests the start bit; every later index tests bit 2. With edgeFlags = 5, index 0
        // is true and index 1 is false.
        val tabLayout = callback as? DslTabLayout
        return if (tabLayout != null && tabLayout.isHorizontal() && tabLayout.isLayoutRtl()) {
            if (index == 0) {
                (edgeFlags and 4 == 4)
            } else {
                (edgeFlags and 2 == 2)
            }
        } else {
            if (index == 0) {
                (edgeFlags and 1 == 1)
            } else {
                (edgeFlags and 2 == 2)
            }
        }
    }

}

/*
 * Sets the spacing around RecyclerView items, and the mode given at construction chooses the
 * rules. Mode 0 casts host to ThemeActivity and spaces rows whose theme has resId -1 differently
 * from the others. Mode 3 casts host to BookShelfView and takes the horizontal spacing from a
 * fifth of its columnWidth. In a grid it uses three columns, and the last item gets extra bottom
 * space. The other modes, and both draw overrides, only call the superclass.
 */
package com.qualeren.telvino.five.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import app.display.AppUtils

/**
 * 构造[RecyclerView]的[RecyclerView.ItemDecoration]
 *
 * @property host 所属的界面或控件
 * @property mode 间距类型
 */
class SpacingItemDecoration(
    private val host: KeyEvent.Callback, private val mode: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (mode) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // The adapter position indexes themes directly, so themes needs an entry for every
                // adapter position.
                val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
                val themeActivity = (host as ThemeActivity)
                if (themeActivity.themes[position].resId == -1) {
                    outRect.left = AppUtils.dp(themeActivity, 10)
                    outRect.top = AppUtils.dp(themeActivity, 15)
                    outRect.bottom = AppUtils.dp(themeActivity, 10)
                    // Every resId -1 row after the first gets 15dp more on top, making 30dp in
                    // total.
                    if (position != 0) {
                        outRect.top += AppUtils.dp(themeActivity, 15)
                    }
                } else if (parent.layoutManager is GridLayoutManager) {
                    // For example, a density of 4 gives a bottom offset of 3.
                    outRect.bottom = (themeActivity.density / 4 * 3).toInt()
                }
            }

            1 -> {
                super.getItemOffsets(outRect, view, parent, state)
            }

            3 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
                //网格布局对应分隔线
                if (parent.layoutManager is GridLayoutManager) {
                    // The column comes from the position, assuming three columns: position 0 is
                    // the first column, 1 is the middle and 2 is the last. With a columnWidth of
                    // 100 the first column gets left 80 and right 20, the middle gets 30 on each
                    // side, and the last gets left 20 and right 80.
                    val isLastColumn = (position + 1) % 3 == 0
                    val isFirstColumn = (position + 1) % 3 == 1
                    if (isLastColumn) {
                        //x方向
                        outRect.right = (4 * ((host as BookShelfView).columnWidth / 5)).toInt()
                        outRect.left = ((host as BookShelfView).columnWidth / 5).toInt()
                    } else if (isFirstColumn) {
                        //x方向
                        outRect.left = (4 * ((host as BookShelfView).columnWidth / 5)).toInt()
                        outRect.right = ((host as BookShelfView).columnWidth / 5).toInt()
                    } else {
                        val borderPadding = ((host as BookShelfView).columnWidth / 5 * 1.5).toInt()
                        //x方向
                        outRect.right = borderPadding
                        outRect.left = borderPadding
                    }
                } else {
                    //x方向
                    outRect.right = ((host as BookShelfView).columnWidth / 5 * 4).toInt()
                    // Outside a grid both sides use four fifths of columnWidth, and each row gets
                    // 15dp below it.
                    outRect.left = outRect.right
                    //y方向
                    outRect.bottom = AppUtils.dp((host as BookShelfView).context, 15)
                }
                // The last adapter item gets 20dp added to whatever bottom offset was already set.
                if (null != parent.adapter) {
                    //最后一个元素(position从0开始)
                    if (position == parent.adapter!!.itemCount - 1) {
                        //y方向
                        outRect.bottom = AppUtils.dp((host as BookShelfView).context, 20) + outRect.bottom
                    }
                }
            }

            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            2 -> {
                super.onDrawOver(canvas, parent, state)
            }

            else -> super.onDrawOver(canvas, parent, state)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            1 -> {
                super.onDraw(canvas, parent, state)
            }

            else -> super.onDraw(canvas, parent, state)
        }
    }

}

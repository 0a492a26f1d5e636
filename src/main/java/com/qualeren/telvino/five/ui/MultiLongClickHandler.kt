/*
 * Handles long presses, and owner and argue are cast to different types in each mode. Mode 0
 * treats them as a BookDownloadActivity and a MultiTypeListAdapter, and asks whether to cancel the
 * download at the tag position. Mode 1 treats them as an InterfaceTtsActivity and a
 * TtsParagraphAdapter, switches on selection mode if needed and toggles the pressed index. Other
 * modes look up a node in a TreeAdapter by the holder's layout position. Every branch returns
 * true, so the press counts as consumed.
 */
package com.qualeren.telvino.five.ui

import app.adapter.DialogClickListener
import app.adapter.MultiTypeListAdapter
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.telvino.five.R
import app.dialog.Md3AlertDialog
import app.tree.TreeAdapter

/**
 * 长按操作
 *
 * @property mode 长按类型
 * @property owner 所属对象
 * @property argue 附加对象
 */
class MultiLongClickHandler(
    val mode: Int,
    private val owner: Any,
    private val argue: Any
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return when (mode) {
            0 -> {
                val bookDownloadActivity = owner as BookDownloadActivity
                val multiTypeListAdapter = argue as MultiTypeListAdapter
                // A null view or a tag that is not an Int throws here.
                val position = v!!.tag as Int
                Md3AlertDialog(bookDownloadActivity).run {
                    applyTitle("取消任务")
                    message = "是否取消此任务?"
                    dialogView?.findViewById<TextView>(R.id.md3_msg)?.setText("是否取消此任务?")
                    applyButton(DialogInterface.BUTTON_POSITIVE, "确认",
                        DeleteDownloadClickListener(bookDownloadActivity, position, multiTypeListAdapter)
                    )
                    applyButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                        DialogClickListener(6)
                    )
                    show()
                }
                true
            }

            1 -> {
                val activity = owner as InterfaceTtsActivity
                val adapter = argue as TtsParagraphAdapter
                val index = v?.tag as Int
                if (!activity.inSelectionMode) {
                    // The first long press turns on selection mode, and the code below then
                    // selects the pressed row. For example, a long press on row 2 with nothing
                    // selected leaves the selection as {2}.
                    activity.setSelectionMode(true) // 进入多选模式
                }
                val selected = activity.selectedIds.value as Set<Any?>
                if (selected.contains(index)) {
                    (activity.selectedIds.value as MutableSet<Any?>?)?.remove(index)
                    // The mutated set is written back through the value setter.
                    activity.selectedIds.value = activity.selectedIds.value
                } else {
                    InterfaceTtsActivity.addSelectedId(activity.selectedIds, index)
                }
                // Every row is re-highlighted, not just the pressed one.
                adapter.refreshHighlights(adapter.itemCount)
                true
            }

            else -> {
                val virtualAdapter = owner as TreeAdapter
                val holder = argue as RecyclerView.ViewHolder
                //被点击的节点
                val clickedNode = virtualAdapter.visibleNodes[holder.layoutPosition]
                true
            }
        }
    }
}

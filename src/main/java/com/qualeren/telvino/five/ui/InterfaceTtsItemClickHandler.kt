/*
 * Handles clicks on a single TTS interface row. Mode 0 is a tap on the row. In selection mode it
 * toggles the row's position in activity.selectedIds and repaints the row. Otherwise it opens
 * JSInterfaceEditActivity for that row's URL. Every other mode opens a popup menu with export,
 * share and delete, and PopupMenuClickHandler receives the chosen item together with the row
 * position.
 */
package com.qualeren.telvino.five.ui

import android.content.Intent
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.BookCacheRecordB

/**
 * 单个接口的点击操作
 *
 * @property activity 所属的TTS接口界面
 * @property adapter TTS适配器
 * @property mode 点击类型
 */
class InterfaceTtsItemClickHandler(
    private val activity: InterfaceTtsActivity,
    private val adapter: TtsParagraphAdapter, private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val position = v.tag as Int
                if (activity.inSelectionMode) {
                    // This code needs selectedIds.value to be a HashSet, because the cast throws
                    // otherwise.
                    val selected = activity.selectedIds.value as HashSet<*>
                    if (selected.contains(position)) {
                        (activity.selectedIds.value as HashSet<*>?)?.remove(position)
                        // After the set is changed in place, it is written back through the value
                        // setter so the change also passes through that setter.
                        activity.selectedIds.value = activity.selectedIds.value
                    } else {
                        InterfaceTtsActivity.addSelectedId(activity.selectedIds, position)
                    }
                    // Paths hidden here: holder.tryPlay and holder.menu are hidden, and the row
                    // state is read from the adapter's host screen.
                    val host = adapter.activity
                    // Without a LinearLayoutManager both bounds fall back to 0, so only position 0
                    // is updated in place.
                    val firstVisible = (host.recyclerView?.layoutManager as LinearLayoutManager?)
                        ?.findFirstVisibleItemPosition() ?: 0
                    val lastVisible = (host.recyclerView?.layoutManager as LinearLayoutManager?)
                        ?.findLastVisibleItemPosition() ?: 0
                    // 可见的项直接更新视图, 否则交给适配器刷新
                    if (position in firstVisible..lastVisible) {
                        val holder = host.recyclerView?.findViewHolderForLayoutPosition(position)
                        if (holder != null) {
                            holder as HostViewHolder
                            // The play and menu buttons are hidden while selection mode is on.
                            holder.tryPlay.visibility = if (!host.inSelectionMode) View.VISIBLE else View.GONE
                            holder.menu.visibility = if (!host.inSelectionMode) View.VISIBLE else View.GONE
                            // A selected row is given the highlight and the method returns early,
                            // so the clear on the next step never runs for it.
                            if (host.inSelectionMode && (host.selectedIds.value as HashSet<*>).contains(position)) {
                                holder.bkView.setBackgroundColor(adapter.highlightColor)
                                return
                            }
                            // A colour of 0 is fully transparent, which removes the highlight.
                            holder.bkView.setBackgroundColor(0)
                        }
                    } else {
                        // Rows that are not on screen are left to the adapter, which rebinds them
                        // when they are next shown.
                        adapter.notifyItemChanged(position)
                    }
                } else {
                    // The item at this position must be a BookCacheRecordB, and its url is passed
                    // to the editor as the "host" extra.
                    val url = (activity.items.get(position) as BookCacheRecordB).url
                    val intent = Intent(activity, JSInterfaceEditActivity::class.java).run {
                        action = "editor"
                        putExtra("type", "tts")
                        putExtra("host", url)
                    }
                    activity.startActivity(intent)
                }
            }

            else -> {
                val position = v.tag as Int
                PopupMenu(activity, v).run {
                    // Menu item ids 2, 3 and 4 are the values PopupMenuClickHandler sees for
                    // export, share and delete.
                    menu.add(Menu.NONE, 2, Menu.NONE, "导出")
                    menu.add(Menu.NONE, 3, Menu.NONE, "分享")
                    menu.add(Menu.NONE, 4, Menu.NONE, "删除")
                    setOnMenuItemClickListener(
                        PopupMenuClickHandler(adapter, position, 0)
                    )
                    show()
                }
            }
        }
    }

}

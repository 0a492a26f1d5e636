/*
 * Handles a tap on one row's popup menu for a list of records in WebDevAdapter, and picks the
 * action by the menu item id. Ids 0 and 1 set or clear the sync target in the shared app config,
 * save it with update() and redraw the list. Id 2 opens WebDevAccountActivity for the row, and id
 * 3 deletes the row after the user confirms. The row position is fixed when the listener is built,
 * so each popup needs its own listener.
 */
package com.qualeren.telvino.five.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.core.AppContextHolder
import app.dialog.Md3AlertDialog
import app.cache.BookCacheRecordC

/**
 * 处理菜单点击的监听器
 */
class AppMenuItemClickListener(adapter: WebDevAdapter, position: Int, anchorView: View, weakHost: AppBackupActivity) : PopupMenu.OnMenuItemClickListener {
    private val adapter: WebDevAdapter = adapter
    private val anchorView: View = anchorView
    private val position: Int = position
    private val activity: AppBackupActivity = weakHost

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val pos = position
        val data = adapter
        val host = activity

        if (item.itemId == 3) {
            val config = AppContextHolder.getAppConfig()
            // syncGuid has the form url + " - " + title, e.g. "a.com - Main". The target is
            // cleared only when the deletion is confirmed.
            val url = (data.items[pos] as BookCacheRecordC).author
            val title = (data.items[pos] as BookCacheRecordC).title
            val deleteListener = WebDevDeleteListener(url, title, data, pos, data.activity)
            val dialog = Md3AlertDialog(anchorView.context).apply {
                applyTitle("删除账号")
                applyMessage("是否删除此账号?")
                applyButton(DialogInterface.BUTTON_POSITIVE, "删除", DialogInterface.OnClickListener { d, which ->
                    if (config.syncType == 1 && config.syncGuid == url + " - " + title) {
                        config.syncType = 0
                        config.syncGuid = ""
                        config.update()
                    }
                    // The config is reset before WebDevDeleteListener runs, so a confirmed
                    // deletion never leaves a sync target pointing at a removed row.
                    deleteListener.onClick(d, which)
                })
                applyButton(DialogInterface.BUTTON_NEGATIVE, "取消", null)
                show()
            }
        } else if (item.itemId == 0) {
            val config = AppContextHolder.getAppConfig()
            config.syncType = 1
            // Stores the same "author - title" string that the deletion branch compares against,
            // so the two must stay built the same way.
            config.syncGuid = (data.items[pos] as BookCacheRecordC).author + " - " + (data.items[pos] as BookCacheRecordC).title
            config.update()
            // Every row is rebound, not just this one, because the row that held the old sync
            // target must also redraw.
            data.notifyItemRangeChanged(0, data.items.size)
        } else if (item.itemId == 1) {
            val config = AppContextHolder.getAppConfig()
            config.syncType = 0
            config.syncGuid = ""
            config.update()
            data.notifyItemRangeChanged(0, data.items.size)
        } else if (item.itemId == 2) {
            val intent = Intent(anchorView.context, WebDevAccountActivity::class.java).apply {
                // The record's author is passed under the "url" key and its title under "name".
                putExtra("url", (data.items[pos] as BookCacheRecordC).author)
                putExtra("name", (data.items[pos] as BookCacheRecordC).title)
            }
            host.startActivity(intent)
        }
        // Returns true for every id, unknown ones included, so the menu always treats the click as
        // handled.
        return true
    }
}

/*
 * Toolbar menu click handler shared by four screens, chosen by type: 0 copies the crash text, 1
 * opens the JS interface editor for a new share or backup entry, 2 acts on book group items, and
 * any other value toggles a debug option. Every branch casts host to its own activity and returns
 * true, so each click counts as handled even when no item matched.
 */
package com.qualeren.telvino.five.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity
import app.core.AppContextHolder
import app.dialog.BottomDialog
import app.toast.ToastUtils

class MenuItemClickHandler(val host: BaseThemeActivity, val type: Int) :
    Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(type){
            0 ->{
                val activity = host as AppCrashActivity
                if (item.itemId == R.id.menu_item_copy) {
                    // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE; the crash
                    // text is copied as plain text and a toast follows.
                    val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                    val clip = ClipData.newPlainText("Label",
                            activity.crashTextView!!.text.toString())
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.show(activity, "\u5f02\u5e38\u4fe1\u606f\u590d\u5236\u5b8c\u6bd5")
                }
                return true
            }
            1 ->{
                val activity = host as AppInterfaceManager
                when {
                    item.itemId == R.id.menun_item_add_share -> {
                        // The two add items open the same editor and differ only in the intent
                        // action, newShare or newBackup.
                        activity.startActivity(Intent(activity,
                                JSInterfaceEditActivity::class.java).setAction("newShare"))
                    }
                    item.itemId == R.id.menun_item_add_backup -> {
                        activity.startActivity(Intent(activity,
                                JSInterfaceEditActivity::class.java).setAction("newBackup"))
                    }
                }

                return true
            }
            2 ->{
                val activity = host as BookGroupActivity
                when (item.itemId) {
                    R.id.menu_item_book_group_rename ->  {
                        val dialog = BottomDialog(activity)
                        dialog.layoutRes = R.layout.layout_book_group_new
                        dialog.show(MultiActionLambda(1, activity, dialog))
                    }
                    // Clear and any other item do nothing, and the click still returns true.
                    R.id.menu_item_book_group_clear -> {
                    }
                    else -> {
                    }
                }
                return true
            }
            else -> {
                val activity = host as DebugMainActivity
                if (item.itemId == R.id.menu_item_exit_msg) {
                    // The checked state is flipped first, so the value that is logged and saved is
                    // the new one; update then writes the config through the activity.
                    item.setChecked(!item.isChecked)
                    Log.e("FRead", "fuckers: " + item.isChecked)
                    AppContextHolder.getConfig().setDebugExitMsg(item.isChecked)
                    AppContextHolder.getConfig().update(activity)
                }
                return true
            }
        }
    }
}

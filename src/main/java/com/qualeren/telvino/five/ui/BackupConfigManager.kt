package com.qualeren.telvino.five.ui

import app.book.JsBookSource
import app.image.AppDataUtils
import app.toast.ToastUtils
import com.qualeren.telvino.five.widgets.LoadView

/**
 * Last step of a backup import, on the main thread: the book sources read from the backup are
 * saved (a source with the same host is replaced), and the screen reports what was found.
 */
object BackupConfigManager {
    @JvmStatic
    fun backupSaver(activity: AppDataBackupActivity) {
        var saved = 0
        for (source in activity.restoredItems) {
            try {
                AppDataUtils.saveBookSource(activity, source as JsBookSource)
                saved++
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val message = "已导入书源 $saved 个, 备份中的书籍 ${activity.backupItems.size} 本"
        activity.loadView?.let { LoadView.showError(it, message, 0) }
        ToastUtils.showToast(activity, message)
    }
}

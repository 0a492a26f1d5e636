/*
 * Runs once per backup import. Every restored source is saved through AppDataUtils. Then each
 * restored book folder's bookInf.json under TelviNo.booksDir is read and inserted into the
 * bookShelf table. Each inserted book is announced on the shelf's addBookGuid bus channel. The
 * closing message goes to the activity's load view, when there is one, and to a toast. A failure
 * on one source or one book is printed and skipped, so the rest still import.
 */
package com.qualeren.telvino.five.ui

import android.content.ContentValues
import app.book.BookType
import app.book.JsBookSource
import app.bookshelf.BookShelfUtils
import app.core.AppContextHolder
import bus.AppBus
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import org.json.JSONObject
import java.io.File
import app.image.AppDataUtils
import app.toast.ToastUtils
import com.qualeren.telvino.five.widgets.LoadView

/**
 * Last step of a backup import, on the main thread: the book sources read from the backup are
 * saved (a source with the same host is replaced), its books go back onto the shelf, and the
 * screen reports what was found.
 */
object BackupConfigManager {
    @JvmStatic
    fun backupSaver(activity: AppDataBackupActivity) {
        // Counts only sources whose save returned without throwing; this is the first figure in
        // the closing message.
        var saved = 0
        for (source in activity.restoredItems) {
            try {
                // An item that is not a JsBookSource fails the cast, lands in the catch and is not
                // counted.
                AppDataUtils.saveBookSource(activity, source as JsBookSource)
                saved++
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each book folder restored from the backup goes onto the shelf from its bookInf.json,
        // unless a book with its guid is there already.
        for (dir in activity.backupItems) {
            val info = File(TelviNo.booksDir + dir + "/bookInf.json")
            try {
                // A missing or unreadable file, bad JSON, or a missing guid on the next line
                // throws, and that folder is skipped.
                val book = JSONObject(info.readText())
                val guid = book.getString("guid")
                if (BookShelfUtils.bookExists(activity, guid)) {
                    continue
                }
                val values = ContentValues()
                values.put("guid", guid)
                values.put("name", book.optString("name"))
                values.put("author", book.optString("author"))
                values.put("cover", book.optString("cover"))
                // The type defaults to TXT, and a name that is not a BookType constant throws, so
                // that book is skipped; the column keeps the enum ordinal.
                values.put("type", BookType.valueOf(book.optString("type", "TXT")).ordinal)
                values.put("local", book.optBoolean("local"))
                values.put("host", book.optString("host"))
                values.put("groupName", book.optString("group"))
                values.put("charset", book.optString("charset"))
                values.put("infoId", book.optString("bookId"))
                values.put("chapterId", book.optString("chapterId"))
                values.put("category", book.optString("category"))
                values.put("status", book.optString("status"))
                values.put("intro", book.optString("intro"))
                values.put("words", book.optString("words"))
                values.put("lastChapter", book.optString("lastChapter"))
                values.put("chapterCount", book.optInt("chapterCount"))
                values.put("lastReadChapter", book.optString("lastReadChapter"))
                // An absent value is stored as -1, while the other absent fields become empty
                // strings, false or 0.
                values.put("lastReadChapterIndex", book.optInt("lastReadChapterIndex", -1))
                values.put("createTime", System.currentTimeMillis())
                AppContextHolder.getDatabase(activity, false).writableDatabase.insert("bookShelf", null, values)
                AppBus.channel(BookShelfView.KEY_PREFIX + ".addBookGuid").post(guid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The book figure is the number of backup folders, counted whether each one was inserted
        // or skipped.
        val message = "已导入书源 $saved 个, 备份中的书籍 ${activity.backupItems.size} 本"
        activity.loadView?.let { LoadView.showError(it, message, 0) }
        ToastUtils.showToast(activity, message)
    }
}

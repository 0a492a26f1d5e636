package androidx.activity

import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Paint
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.widget.Toast

import app.debug.ui.LogFragment
import app.catlog.CatlogFragment
import app.listener.ClickHandler
import debug.ui.DebugConsoleFragment
import debug.ui.DebugHttpFragment
import debug.ui.DebugHeadersFragment

import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TSearchInfo
import com.qualeren.telvino.five.services.CodeDebugService
import com.qualeren.telvino.five.ui.BookInfoActivity
import com.qualeren.telvino.five.ui.MainActivity
import com.qualeren.telvino.five.ui.SourceLoginActivity
import com.qualeren.telvino.five.ui.WelcomeActivity
import com.qualeren.telvino.five.ui.book.ReadBookActivity
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity
import com.qualeren.telvino.five.ui.source.debug.pages.search.PrintSearchInfo
import com.google.gson.Gson

import app.debug2.ChapterFragment
import app.dialog.Md3AlertDialog

import io.github.rosemoe.sora.widget.CodeEditor

import java.io.File

import app.reader2.Chapter
import app.debug.search.SearchFragment
import app.debug.search.SearchInfoListToken
import app.core.AppContextHolder
import app.dispatch.BookTask
import app.display.AppUtils
import app.task.BackgroundTask
import com.qualeren.telvino.five.widgets.LoadView

/**
 * Runnable whose action is picked by c, with d cast to the type that branch expects. A d of the
 * wrong type throws ClassCastException when run. A c without its own branch does nothing.
 */
class b_2(@JvmField val d: Any, @JvmField val c: Int) : Runnable {

    private fun a() {
        val page = d as SearchFragment
        val contentView = page.view
        if (contentView != null) {
            contentView.setOnClickListener(ClickHandler(page, 12))
        }
        // When saved results exist they are loaded straight into the list instead of running a
        // search.
        if (File(TelviNo.debugDir + "search.json").exists()) {
            val type = SearchInfoListToken().type
            val json = File(TelviNo.debugDir + "search.json").readText()
            val list = Gson().fromJson<ArrayList<PrintSearchInfo>>(json, type)
            for (info in list) {
                val searchInfo = TSearchInfo()
                // Throws if the page has no source or the source has no key.
                searchInfo.latestChapter = page.engine!!.key!!
                searchInfo.author = info.name
                searchInfo.url = info.author
                searchInfo.title = info.detail
                searchInfo.tags = info.cover
                searchInfo.id = info.category
                searchInfo.cover = info.status
                searchInfo.intro = info.summary
                searchInfo.source = info.words
                searchInfo.updateTime = info.update
                searchInfo.status = info.lastChapter
                searchInfo.results = info.tags
                page.adapter.addSearch(searchInfo)
            }
            val dump = com.bumptech.glide.d_2.J0(list)
            val view = page.view
            if (view != null) {
                // The dump text is shown in the console after a 100 ms delay, only while the page
                // still has a content view.
                view.postDelayed({ DebugConsoleFragment.logger.logMessage(dump) }, 100L)
            }
        } else {
            // With no saved results, a default keyword is set and a refresh starts a real search.
            page.keyword = "我的"
            page.refreshLayout?.autoRefresh()
        }
    }

    override fun run() {
        when (c) {
            9 -> {
                val service = d as CodeDebugService
                // Toast duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(service.getApplicationContext(), "复制完毕！", 1).show()
            }
            10 -> {
                val activity = d as BookInfoActivity
                // Throws if refreshLayout is null, before the null check below is reached.
                if ((activity.swipeRefreshLayout!!).isRefreshing) {
                    val refreshLayout = activity.swipeRefreshLayout
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false)
                    }
                }
            }
            11 -> {
                val activity = d as SourceLoginActivity
                val dialog = Md3AlertDialog(activity)
                dialog.applyTitle("错误参数")
                dialog.applyMessage("错误的参数, 无法处理")
                dialog.show()
            }
            12 -> {
                val activity = d as WelcomeActivity
                Log.e("VolDev", "window.decorView.rootView.postDelayed")
                val intent: Intent = android.content.Intent()
                intent.setClass(activity, MainActivity::class.java)
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456)
                activity.startActivity(intent)
                // The welcome screen is finished after starting the main one, so back does not
                // return to it.
                activity.finish()
            }
            13 -> {
                val activity = d as ReadBookActivity
                val readView = activity.readView
                if (readView != null) {
                    val factory = readView.factory
                    if (factory != null) {
                        factory.setChapter(
                            Chapter("非法的请求", "正在修复书籍列表, 请稍等", 0).apply { failed = true },
                            0
                        )
                    }
                }
            }
            14 -> {
                val activity = d as HttpSourceImportActivity
                if (activity.selectedItems.isEmpty()) {
                    LoadView.showError(activity.loadView, "未能加载", 2)
                    // 8 hides the toolbar (GONE) and 0 shows it (VISIBLE).
                    activity.toolBarLayout.setVisibility(8)
                    activity.allSelButton.setEnabled(false)
                } else {
                    activity.allSelButton.setEnabled(true)
                    activity.loadView.hide(true)
                    activity.toolBarLayout.setVisibility(0)
                    val urlStr: String = activity.urlEdit.getText().toString()
                    // The URL is quoted and escaped with sqlEscapeString before it goes into the
                    // WHERE clause. use closes the cursor.
                    val exists = AppContextHolder.getDatabase(activity, false)
                        .queryTable("httpSourceHistory", "WHERE url=" + DatabaseUtils.sqlEscapeString(urlStr))
                        .use { it.moveToNext() }
                    // The URL is added to the history table and the in-memory list only when no
                    // row for it exists.
                    if (!exists) {
                        val newUrl: String = activity.urlEdit.getText().toString()
                        val database = AppContextHolder.getDatabase(activity, false)
                        database.queryTable("httpSourceHistory", "WHERE url=" + DatabaseUtils.sqlEscapeString(newUrl))
                            .use { cursor ->
                                if (!cursor.moveToNext()) {
                                    val values = ContentValues()
                                    values.put("name", null as String?)
                                    values.put("url", newUrl)
                                    database.writableDatabase.insert("httpSourceHistory", null, values)
                                }
                            }
                        val bookSourceHistoryList = activity.historyItems
                        bookSourceHistoryList.add(Pair(null, activity.urlEdit.getText().toString()))
                    }
                }
            }
            15 -> {
                val fragment = d as DebugConsoleFragment
                val view: CodeEditor? = fragment.editor
                view?.setTextSize(14.0f)
                view?.setNonPrintablePaintingFlags(80)
                view?.setDisplayLnPanel(false)
                view?.setWordwrap(true)
                view?.setHighlightBracketPair(false)
                view?.setLineNumberEnabled(false)
                view?.setPinLineNumber(false)
                view?.setTypefaceText(Typeface.MONOSPACE)
                view?.setScalable(false)
                view?.setEdgeEffectColor(0)
                view?.setBlockLineEnabled(false)
                // Line spacing: 2 extra, 1.3 times.
                view?.setLineSpacing(2.0f, 1.3f)
                view?.setTextLetterSpacing(0.01f)
                view?.setLineNumberMarginLeft(AppUtils.dpToPx(fragment.requireContext(), 15.0f))
                view?.setLineNumberAlign(Paint.Align.CENTER)
                view?.setEditable(false)
                // One TypedValue is reused for both lookups. Each color is read from data right
                // after its own resolveAttribute call.
                val typedValue = TypedValue()
                fragment.requireActivity().getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
                val primaryColor: Int = typedValue.data
                view?.colorScheme?.setColor(4, primaryColor)
                fragment.requireActivity().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true)
                val textColor: Int = typedValue.data
                view?.colorScheme?.setColor(5, textColor)
            }
            16 -> {
                val fragment = d as DebugHttpFragment
                val v: CodeEditor? = fragment.httpEditor
                v?.setTextSize(14.0f)
                v?.setNonPrintablePaintingFlags(80)
                v?.setDisplayLnPanel(false)
                v?.setWordwrap(true)
                v?.setHighlightBracketPair(false)
                v?.setLineNumberEnabled(false)
                v?.setPinLineNumber(false)
                v?.setTypefaceText(Typeface.MONOSPACE)
                v?.setScalable(false)
                v?.setEdgeEffectColor(0)
                v?.setBlockLineEnabled(false)
                v?.setLineSpacing(2.0f, 1.3f)
                v?.setTextLetterSpacing(0.01f)
                v?.setLineNumberMarginLeft(AppUtils.dpToPx(fragment.requireContext(), 15.0f))
                v?.setLineNumberAlign(Paint.Align.CENTER)
                v?.setEditable(false)
                val typedValue = TypedValue()
                fragment.requireActivity().getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
                val primaryColor: Int = typedValue.data
                v?.colorScheme?.setColor(4, primaryColor)
                fragment.requireActivity().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true)
                val textColor: Int = typedValue.data
                v?.colorScheme?.setColor(5, textColor)
            }
            17 -> {
                val page = d as CatlogFragment
                val bookId = CatlogFragment.catlogTitle
                page.loadView?.let { LoadView.showLoading(it, null, 3) }
                page.chapterList?.setList(ArrayList())
                page.items.clear()
                // The three code buffers are cleared before a new load, so output from the
                // previous book does not mix with the new one.
                DebugHttpFragment.logger.clearLog()
                DebugHeadersFragment.logger.clearLog()
                DebugConsoleFragment.logger.clearLog()
                val task = BookTask(16, page, bookId)
                BackgroundTask(task).start()
            }
            18 -> {
                val page = d as ChapterFragment
                ChapterFragment.reloadContent(page, ChapterFragment.chapterId)
                val contentView = page.view
                contentView?.setOnClickListener(ClickHandler(page, 10))
            }
            19 -> {
                val page = d as LogFragment
                val lastBookId: String? = page.bookId
                // A null, empty or blank id shows an error with the id in quotes, and nothing is
                // loaded.
                if (!lastBookId.isNullOrEmpty() && !lastBookId.isBlank()) {
                    val bookId = page.bookId
                    DebugHttpFragment.logger.clearLog()
                    DebugHeadersFragment.logger.clearLog()
                    DebugConsoleFragment.logger.clearLog()
                    page.loadView?.let { LoadView.showLoading(it, null, 3) }
                    val task = BookTask(18, page, bookId)
                    BackgroundTask(task).start()
                } else {
                    page.loadView?.let { LoadView.showError(it, "传递BookId错误\nBookId='" + page.bookId + "'", 2) }
                }
            }
            20 -> {
                a()
            }
        }
    }
}

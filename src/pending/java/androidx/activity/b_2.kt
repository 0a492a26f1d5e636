package androidx.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.b2_2
import androidx.compose.ui.platform.c2_2
import androidx.compose.ui.platform.d0_2
import androidx.compose.ui.platform.h2_2
import androidx.compose.ui.platform.i0_2

import bookdebug.BookInfoFragment
import chapterdebug.ChapterListFragment
import app.listener.ClickHandler
import codepages.LogCodeFragment
import codepages.OutputCodeFragment
import codepages.SourceCodeFragment

import com.bumptech.glide.c_2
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
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.gson.Gson

import contentdebug.ContentFragment
import dialogs.MessageDialog

import io.github.rosemoe.sora.widget.CodeEditor

import j1.h1_2

import java.io.File
import java.lang.ref.WeakReference

import app.bookshelf.w_2

import pages.PageMessage
import searchdebug.SearchDebugFragment
import searchdebug.SearchInfoListType
import seekbar.ThumbIndicator
import storage.Databases
import tasks.LoadTask
import tasks.TextTask
import util.Dimens
import views.ViewAction
import work.Worker

/**
 * Runnable whose action is picked by c, with d cast to the type that branch expects. A d of the
 * wrong type throws ClassCastException when run. A c without its own branch does nothing.
 */
class b_2(@JvmField val d: Any, @JvmField val c: Int) : Runnable {

    private fun a() {
        val page = d as SearchDebugFragment
        val contentView = page.contentView
        if (contentView != null) {
            contentView.setOnClickListener(ClickHandler(page, 12))
        }
        // When saved results exist they are loaded straight into the list instead of running a
        // search.
        if (File(TelviNo.dataPath + "search.json").exists()) {
            val type = SearchInfoListType().type
            val json = File(TelviNo.dataPath + "search.json").readText()
            val list = Gson().fromJson<ArrayList<PrintSearchInfo>>(json, type)
            for (info in list) {
                val searchInfo = TSearchInfo()
                // Throws if the page has no source or the source has no key.
                searchInfo.sourceKey = page.source!!.key!!
                searchInfo.name = info.name
                searchInfo.author = info.author
                searchInfo.detail = info.detail
                searchInfo.cover = info.cover
                searchInfo.category = info.category
                searchInfo.status = info.status
                searchInfo.summary = info.summary
                searchInfo.words = info.words
                searchInfo.update = info.update
                searchInfo.lastChapter = info.lastChapter
                searchInfo.tags = info.tags
                page.results.addItem(searchInfo)
            }
            val dump = com.bumptech.glide.d_2.J0(list)
            val view = page.contentView
            if (view != null) {
                val task = TextTask(dump, 5)
                // The dump text is shown after a 100 ms delay, only while the page still has a
                // content view.
                view.postDelayed(ViewAction(task, view, 1), 100L)
            }
        } else {
            // With no saved results, a default keyword is set and a refresh starts a real search.
            page.keyword = "我的"
            page.refreshLayout?.h()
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
                if ((activity.refreshLayout!!).f) {
                    val refreshLayout = activity.refreshLayout
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false)
                    }
                }
            }
            11 -> {
                val activity = d as SourceLoginActivity
                val dialog = MessageDialog(activity)
                dialog.setTitleText("错误参数")
                dialog.setMessageText("错误的参数, 无法处理")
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
                    val factory = readView.getFactory()
                    if (factory != null) {
                        factory.showMessage(
                            PageMessage("非法的请求", "正在修复书籍列表, 请稍等", 0).apply { isError = true },
                            0
                        )
                    }
                }
            }
            14 -> {
                val activity = d as HttpSourceImportActivity
                if (activity.sourceList.isEmpty()) {
                    activity.loadView.showError("未能加载")
                    // 8 hides the toolbar (GONE) and 0 shows it (VISIBLE).
                    activity.toolBarLayout.setVisibility(8)
                    activity.allSelButton.setEnabled(false)
                } else {
                    activity.allSelButton.setEnabled(true)
                    activity.loadView.dismiss(true)
                    activity.toolBarLayout.setVisibility(0)
                    val urlStr: String = activity.urlEdit.getText().toString()
                    // The URL is quoted and escaped with sqlEscapeString before it goes into the
                    // WHERE clause. use closes the cursor.
                    val exists = Databases.open(activity, false)
                        .query("httpSourceHistory", "WHERE url=" + DatabaseUtils.sqlEscapeString(urlStr))
                        .use { it.moveToNext() }
                    // The URL is added to the history table and the in-memory list only when no
                    // row for it exists.
                    if (!exists) {
                        val newUrl: String = activity.urlEdit.getText().toString()
                        val database = Databases.open(activity, false)
                        database.query("httpSourceHistory", "WHERE url=" + DatabaseUtils.sqlEscapeString(newUrl))
                            .use { cursor ->
                                if (!cursor.moveToNext()) {
                                    val values = ContentValues()
                                    values.put("name", null as String?)
                                    values.put("url", newUrl)
                                    database.writableDatabase.insert("httpSourceHistory", null, values)
                                }
                            }
                        val bookSourceHistoryList = activity.historyList
                        bookSourceHistoryList.add(ta.e_2(null, activity.urlEdit.getText().toString()))
                    }
                }
            }
            15 -> {
                val fragment = d as LogCodeFragment
                val view: CodeEditor? = fragment.editor
                view?.setTextSize(14.0f)
                view?.setNonPrintablePaintingFlags(80)
                view?.setDisplayLnPanel(false)
                view?.m0(true)
                view?.setHighlightBracketPair(false)
                view?.setLineNumberEnabled(false)
                view?.setPinLineNumber(false)
                view?.setTypefaceText(Typeface.MONOSPACE)
                view?.setScalable(false)
                view?.setEdgeEffectColor(0)
                view?.setBlockLineEnabled(false)
                if (view != null) {
                    // These two values are set on the editor directly, with no setter call.
                    view.M = 2.0f
                    view.L = 1.3f
                }
                view?.setTextLetterSpacing(0.01f)
                view?.setLineNumberMarginLeft(Dimens.dp2px(fragment.requireContext(), 15.0f))
                view?.setLineNumberAlign(Paint.Align.CENTER)
                view?.setEditable(false)
                // One TypedValue is reused for both lookups. Each color is read from data right
                // after its own resolveAttribute call.
                val typedValue = TypedValue()
                fragment.requireActivity().getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
                val primaryColor: Int = typedValue.data
                view?.colorScheme?.g(4, primaryColor)
                fragment.requireActivity().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true)
                val textColor: Int = typedValue.data
                view?.colorScheme?.g(5, textColor)
            }
            16 -> {
                val fragment = d as OutputCodeFragment
                val v: CodeEditor? = fragment.editor
                v?.setTextSize(14.0f)
                v?.setNonPrintablePaintingFlags(80)
                v?.setDisplayLnPanel(false)
                v?.m0(true)
                v?.setHighlightBracketPair(false)
                v?.setLineNumberEnabled(false)
                v?.setPinLineNumber(false)
                v?.setTypefaceText(Typeface.MONOSPACE)
                v?.setScalable(false)
                v?.setEdgeEffectColor(0)
                v?.setBlockLineEnabled(false)
                if (v != null) {
                    app.list.M = 2.0f
                    app.list.L = 1.3f
                }
                v?.setTextLetterSpacing(0.01f)
                v?.setLineNumberMarginLeft(Dimens.dp2px(fragment.requireContext(), 15.0f))
                v?.setLineNumberAlign(Paint.Align.CENTER)
                v?.setEditable(false)
                val typedValue = TypedValue()
                fragment.requireActivity().getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
                val primaryColor: Int = typedValue.data
                v?.colorScheme?.g(4, primaryColor)
                fragment.requireActivity().getTheme().resolveAttribute(R.attr.mainTextColor, typedValue, true)
                val textColor: Int = typedValue.data
                v?.colorScheme?.g(5, textColor)
            }
            17 -> {
                val page = d as ChapterListFragment
                val bookId = ChapterListFragment.bookId
                page.loadView?.showLoading()
                page.chapterList?.setList(ArrayList())
                page.chapters.clear()
                // The three code buffers are cleared before a new load, so output from the
                // previous book does not mix with the new one.
                OutputCodeFragment.buffer.clear()
                SourceCodeFragment.buffer.clear()
                LogCodeFragment.buffer.clear()
                val task = LoadTask(16, page, bookId)
                Worker(task).start()
            }
            18 -> {
                val page = d as ContentFragment
                ContentFragment.load(page, ContentFragment.chapterUrl)
                val contentView = page.contentView
                contentView?.setOnClickListener(ClickHandler(page, 10))
            }
            19 -> {
                val page = d as BookInfoFragment
                val lastBookId: String? = BookInfoFragment.bookId
                // A null, empty or blank id shows an error with the id in quotes, and nothing is
                // loaded.
                if (!lastBookId.isNullOrEmpty() && !lastBookId.isBlank()) {
                    val bookId = BookInfoFragment.bookId
                    OutputCodeFragment.buffer.clear()
                    SourceCodeFragment.buffer.clear()
                    LogCodeFragment.buffer.clear()
                    page.loadView?.showLoading()
                    val task = LoadTask(18, page, bookId)
                    Worker(task).start()
                } else {
                    page.loadView?.showError("传递BookId错误\nBookId='" + BookInfoFragment.bookId + "'")
                }
            }
            20 -> {
                a()
            }
        }
    }
}

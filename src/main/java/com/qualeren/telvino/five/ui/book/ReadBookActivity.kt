/*
 * Runs the reading screen for one shelf book. It reads the "book" extra, loads that shelf entry
 * and its chapter list, and hands chapters to the page view's factory, which calls back here as
 * its data provider for next, previous, jump and image requests. chapterIndex, pageIndex,
 * pendingChapterIndex, mChapters and bookInfo are shared by all these callbacks. onCreate sets up
 * the view and menu first, and onPostCreate then reads the intent and calls loadBook. bookInfo is
 * set only at the end of a successful loadBook, so until then most callbacks return early, false
 * or null, and progress is written to the bookShelf table on pause and on finish.
 */
package com.qualeren.telvino.five.ui.book

import app.adapter.DialogClickListener
import bookcore.BookServices
import app.book.JsBookSource as BookSource
import app.book.BookType
import app.bookshelf.BookShelfUtils
import app.seltenia.ChapterCallback as ChapterCacheListener
import colors.ColorUtil
import app.util.CommonUtils
import app.core.AppContextHolder as DatabaseOpener
import app.dialog.Md3AlertDialog
import app.display.AppUtils
import app.image.AppDataUtils as SourceHelper
import app.http.HttpUtils
import com.bumptech.glide.request.RequestOptions as ImageOptions
import imagepreview.ImageCache
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy as ScaleStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter as ScaleTransformation
import app.comic.ComicLoadCallback as LoadStateAlt
import app.reader.pageanim.PageDirection
import app.reader.BaseReadActivity
import app.reader.ChapterFetchTask
import app.reader.ChapterListUpdateTask
import app.reader.ReadTouchListener
import app.reader.ChapterCallback as DialogClickListenerAlt
import reader.ReadAction
import app.reader.DialogClickListener as ReadDialogAction
import app.reader2.Chapter
import app.reader2.ClickTarget
import app.reader2.CommentKey as CommentTarget
import app.reader2.BookSearcher as ImageTarget
import app.reader2.ChapterLoader as PageDataProvider
import app.reader2.ReadElementListener
import results.ActivityResultData
import app.async.BackgroundTask
import app.glide.ActivityTracker
import windowutil.WindowUtils
import worker.WorkerThread
import android.util.Pair

import androidx.compose.ui.graphics.toArgb
import androidx.core.view.m_2
import com.bumptech.glide.e_2

import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.bookrule.TBookComment
import com.qualeren.telvino.five.bookrule.TChapter
import com.qualeren.telvino.five.services.SelteNiaService
import com.qualeren.telvino.five.services.CacheChapterService
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2
import com.qualeren.telvino.five.ui.DispatchObserver
import com.qualeren.telvino.five.ui.FetchTask
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes

/**
 * Acts as the element-click listener, the chapter-cache callback and the page view's data
 * provider, so the view's factory drives chapter loading through nextChapter, prevChapter,
 * jumpToChapter and loadImage.
 */
class ReadBookActivity : BaseReadActivity(), ReadElementListener,
    ChapterCacheListener, PageDataProvider {
    /**
     * Static bridges that let Java helpers (dialog buttons, posted tasks) reach members of a given
     * activity instance.
     */
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. Each entry receives every
         * non-null result in onActivityResult, whatever its requestCode. Nothing here removes
         * entries.
         */
        @JvmField
        val resultCallbacks = HashMap<Any, (ActivityResultData) -> Unit>()

        // The forms the reader's Java helpers call (a dialog's buttons, posted tasks).

        /** Saves the reading progress and leaves (the add-to-shelf answer). */
        @JvmStatic
        fun saveBookAndFinish(activity: ReadBookActivity) = activity.saveProgressAndFinish()

        /** Deletes the book and leaves (the do-not-keep answer). */
        @JvmStatic
        fun confirmDelete(activity: ReadBookActivity, d: DialogInterface) = activity.saveBookAndFinish(d)

        /**
         * The defaults argument is ignored. The call forwards to the private getChapterContent,
         * which also sends the chapter's URL to the read menu.
         */
        @JvmStatic
        fun getChapterContent(activity: ReadBookActivity, index: Int, isAnim: Boolean, defaults: Int): Chapter? =
            activity.getChapterContent(index, isAnim)

        /**
         * Behaves the same as getChapterContent above. isAnim is passed through, and defaults is
         * ignored.
         */
        @JvmStatic
        fun getChapter(activity: ReadBookActivity, index: Int, isAnim: Boolean, defaults: Int): Chapter? =
            activity.getChapterContent(index, isAnim)
    }

    /**
     * Assigned in onCreate from the layout. Most calls go through ?. so that they do nothing when
     * it is absent.
     */
    @JvmField
    var readView: ReadAnimView? = null

    /**
     * -1 stands for the cover page ("书封页"). loadBook replaces 0 with the shelf's last-read chapter
     * and clamps the value to the last chapter.
     */
    @JvmField
    var chapterIndex: Int = 0
    /**
     * Stays null until loadBook has fully succeeded, and loadBook resets it to null first, so it
     * doubles as the "book is loaded" flag that the callbacks check.
     */
    @JvmField
    var bookInfo: TBookInfo? = null
    /**
     * Assigned in onCreate. Any access before that throws, because the property is lateinit.
     */
    lateinit var readMenu1: ReadMenu2
    @JvmField var bookSource: BookSource? = null
    lateinit var mIndexLayout: View

    /**
     * Set only when the launching intent has a "temp" extra. finish then asks whether to add the
     * book to the shelf instead of closing.
     */
    var fromTempShelf = false
    /**
     * Set to mChapters.size when nextChapter runs past the last chapter. While it is set,
     * hasNextPage returns false, and prevChapter clears it instead of moving back.
     */
    var pendingChapterIndex: Int = 0
    /**
     * True while toggleReadMenu has shown both menus and blocked page touches, and false after it
     * hides them again.
     */
    var isSelectingText: Boolean = false
    /**
     * Saved as lastReadPageIndex. loadBook sets it to the negated playIndex when the shelf entry
     * has one; for example, playIndex 5 gives -5.
     */
    var pageIndex: Int = 0

    /**
     * Comes from the "book" extra. It names the book's folder under booksDir (chapters/, images/,
     * cover.jpg) and the shelf row to update.
     */
    @JvmField
    var bookGuid: String = ""
    @JvmField
    var ruleHost: String = ""
    @JvmField
    var bookId: String = ""
    @JvmField
    var bookName: String? = ""
    @JvmField
    var bookAuthor: String? = ""
    // The book name and author under the names ActionLambda kind 15 passes to the source search.
    val updateStart: String? get() = bookName
    val updateEnd: String? get() = bookAuthor
    @JvmField
    var chapterId: String = ""
    @JvmField
    var mChapters: ArrayList<TChapter> = ArrayList<TChapter>()
    /**
     * Registered on the "SELTENIA_SERVICE_EVENT" channel at the end of loadBook and removed in
     * onDestroy.
     */
    val selteNiaObserver = DispatchObserver(this, 3)
    /**
     * Reapplied to the factory on every configuration change.
     */
    val defaultOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * 删除本书籍并且退出阅读
     */
    fun saveBookAndFinish(d: DialogInterface) {
        // bookInfo!! throws if the book never loaded. finish only offers this dialog when bookInfo
        // is non-null.
        d.dismiss()
        BookShelfUtils.deleteBook(this, bookInfo!!.guid)
        // Calls super.finish so that this class's finish override, which would show the
        // add-to-shelf dialog again, is skipped.
        super.finish()
    }

    /**
     * 保存阅读进度并且退出阅读
     */
    fun saveProgressAndFinish() {
        // With no loaded book there is no progress to save, and the screen simply closes.
        if (bookInfo != null) {
            saveReadProgress()
            BookShelfView.refreshBook(bookInfo!!.guid)
        }
        // Goes past the overridden finish, like saveBookAndFinish, so that the shelf dialog is not
        // reopened.
        super.finish()
    }

    /**
     * 记录当前章节链接并获取章节内容
     */
    private fun getChapterContent(index: Int, isAnim: Boolean = false): Chapter? {
        // The URL stays empty for any index outside the list, such as -1 for the cover or
        // mChapters.size past the end. The menu is still given that empty string.
        var url = ""
        if (index >= 0 && index < mChapters.size) {
            val chapterUrl = mChapters[index].chapterUrl
            if (chapterUrl != null) {
                url = chapterUrl
            }
        }
        readMenu1.setChapterId(url)
        // The index is passed on even when it is out of range, and the book's getContent decides
        // what to return. bookInfo!! throws if no book is loaded.
        return bookInfo!!.getContent(index, isAnim, 0)
    }

    /**
     * 隐藏选择菜单并重置选中文本的样式
     */
    fun hideSelectViewsAndResetFactory() {
        findViewById<View>(R.id.selectMenu).visibility = View.GONE
        findViewById<View>(R.id.text_select_left).visibility = View.GONE
        findViewById<View>(R.id.text_select_right).visibility = View.GONE

        // -1 for both ends means no selection. The refresh redraws the page without the highlight.
        readView!!.factory!!.selectStartIndex = -1
        readView!!.factory!!.selectEndIndex = -1
        readView?.refresh()
    }

    /**
     * 读取章节评论，缓存不存在或超过两小时时在后台重新获取
     */
    override fun loadComments(elementType: Int, comments: String?): HashMap<String, Any> {
        // An empty or blank spec gives an empty map, and no fetch or cache file is involved. A
        // spec that is not a JSON object throws from the parser, and nothing here catches that.
        if (comments.isNullOrEmpty() || comments.isBlank()) return HashMap()
        val obj = JsonParser.parseString(comments).asJsonObject
        // toString gives the element's JSON text, so a string value keeps its surrounding quotes.
        // method, by contrast, is read with asString.
        val cUrl = if (obj.has("url")) obj["url"].toString() else ""
        if (!obj.has("method")) return HashMap()
        val method = obj["method"].asString
        if (method.isNullOrEmpty() || method.isBlank()) return HashMap()
        var cacheOut = false
        var needUpdate = false
        // The cache name hashes the whole spec, so any change to the JSON gives a new file:
        // booksDir + guid + "/chapters/comment_" + elementType + "_" + md5.
        val md5 = HttpUtils.md5(comments)
        val cacheFile = File(TelviNo.booksDir + bookGuid + "/chapters/comment_" + elementType + "_" + md5)
        if (cacheFile.exists() && cacheFile.isFile) {
            cacheOut = true
            val creationTime = Files.readAttributes(
                Paths.get(cacheFile.path),
                BasicFileAttributes::class.java
            ).creationTime().toMillis()
            // 2 * 60 * (60 * 1000) = 7,200,000 ms, which is two hours. For example, a file created
            // three hours ago sets needUpdate.
            if (System.currentTimeMillis() - creationTime >= 2 * 60 * (60 * 1000)) {
                needUpdate = true
            }
        } else {
            needUpdate = true
        }
        // With no file, a fetch starts and an empty map is returned. With a stale file, a fetch
        // starts but the stale contents are still returned below. With a fresh file, only the file
        // is read.
        if (!cacheOut || needUpdate) {
            WorkerThread(FetchTask(elementType, this, method, cUrl, comments)).start()
            if (!cacheOut) return HashMap()
        }

        // A file that fails to parse is deleted, so the next call finds no cache and fetches
        // again.
        try {
            return Gson().fromJson(
                CommonUtils.readFileText(cacheFile),
                object : TypeToken<HashMap<String, TBookComment>>() {}.type
            )
        } catch (e: Exception) {
            cacheFile.delete()
            return HashMap()
        }
    }

    /**
     * Failure callback from chapter fetching. It logs, and then switches to the UI thread before
     * touching the view.
     */
    override fun onError(bookSource: String, position: Int, target: String, e: String?) {
        runOnUiThread {
            Log.e("FRead", "$target $e")
            // The chapter shown could not be fetched: its error page takes the place of the
            // loading one (加载失败, which the read menu's reload asks for again).
            readView?.factory?.currentChapter?.let {
                // Only a page that is still the loading placeholder for this same chapter is
                // replaced, so a failed prefetch of a neighbouring chapter does not overwrite what
                // is on screen.
                if (it.isLoading && it.index == position) {
                    // The error chapter keeps the title, has empty content and is shown from page
                    // 0. An empty message leaves errorTip null.
                    readView?.factory?.showChapter(Chapter(it.title, "", position).also { failed ->
                        failed.hasError = true
                        failed.errorTip = if (e.isNullOrEmpty()) null else e
                    }, 0)
                }
            }
            readView?.refresh()
        }
    }

    /**
     * 切换菜单显示状态
     */
    override fun toggleReadMenu() {
        // While a selection handle is visible, this call only clears the selection and returns.
        // The menus are left as they are.
        if (findViewById<View>(R.id.text_select_left).visibility == View.VISIBLE
            || findViewById<View>(R.id.text_select_right).visibility == View.VISIBLE
        ) {
            findViewById<View>(R.id.text_select_left).visibility = View.GONE
            findViewById<View>(R.id.text_select_right).visibility = View.GONE
            readView?.factory?.selectStartIndex = -1
            readView?.factory?.selectEndIndex = -1
            readView?.refresh()
            return
        }
        // First branch: show both menus and stop page touches, so taps go to the menu rather than
        // turning pages.
        if (!isSelectingText) {
            m_2.C(this, 5380)
            m_2.C(this, 4866)
            readMenu1.topMenuVisible.value = true
            readMenu1.bottomMenuVisible.value = true
            readView?.setCanTouch(false)
            isSelectingText = true
        } else {
            // If any menu part is still showing, switchPanel is called once. The method returns if
            // that still leaves something visible; otherwise it goes on to the switchPanel below.
            if (!readMenu1.isAllHidden()) {
                readMenu1.switchPanel()
                if (!readMenu1.isAllHidden()) return
            }
            readMenu1.switchPanel() // 切换显示菜单和状态栏
            readView?.setCanTouch(true)
            isSelectingText = false
            // Bar hiding is reapplied 50 ms later through a post on the decor view. A
            // navigation-bar setting posted second replaces the status-bar one.
            if (TelviNo.config.hideStatusBar) {
                val decorView = window.decorView
                val hideStatusBar: (View) -> Unit = { it.systemUiVisibility = 3842 }
                decorView.postDelayed({ hideStatusBar(decorView) }, 50L)
            }
            if (TelviNo.config.hideNavigationBar) {
                val decorView = window.decorView
                val hideNavigationBar: (View) -> Unit = { it.systemUiVisibility = 3846 }
                decorView.postDelayed({ hideNavigationBar(decorView) }, 50L)
            }
        }

        // These calls run after both the show and the hide branches. The early returns above skip
        // them.
        m_2.u0(this, 1792)
        m_2.u0(this, 1280)
        m_2.D0(this)
        m_2.C0(this)
        // The navigation bar takes the theme background. A luminance of 0.5 or more turns on
        // light-bar mode: white (1.0) gives true and black (0.0) gives false.
        val c = TelviNo.config.theme.background.toArgb()
        window.navigationBarColor = c
        if (ColorUtil.luminance(c) >= 0.5) {
            AppUtils.setLightNavigationBar(this, true)
        } else {
            AppUtils.setLightNavigationBar(this, false)
        }
    }


    /**
     * 判断是否还有下一章
     */
    override fun hasNextPage(): Boolean {
        // With no book loaded, or once nextChapter has passed the last chapter, there is no next
        // page.
        bookInfo ?: return false
        if (pendingChapterIndex >= mChapters.size) return false
        // With 10 chapters and chapterIndex 9, 10 <= 10 is true. The view may therefore call
        // nextChapter from the last chapter, which is what sets pendingChapterIndex.
        return (chapterIndex + 1) <= mChapters.size
    }

    /**
     * 设置当前页索引，章节索引越界时忽略
     */
    override fun setPageIndex(index: Int, cIndex: Int) {
        // A chapter index past the list leaves pageIndex unchanged. Otherwise only pageIndex is
        // stored, and saveReadProgress writes it later.
        if (cIndex >= mChapters.size) return
        pageIndex = index
    }

    /**
     * 处理正文中评论和插图的点击
     */
    /** ReadAnimView's name for onElementClick. */
    fun handleBookEvent(type: Int, data: ClickTarget) = onElementClick(type, data)

    /**
     * Type 3 is a comment marker and type 1 an illustration. Any other type is ignored.
     */
    fun onElementClick(type: Int, data: ClickTarget) {
        if (type == 3) {
            val bce = data as CommentTarget
            // Any exception is swallowed, including a ClassCastException from the cast above or an
            // index error when chapterIndex is -1 on the cover.
            try {
                val cUrl = mChapters[chapterIndex].chapterUrl ?: ""
                readMenu1.showComment(ruleHost, bookId, cUrl, bce.guid, bce.paragraph, bce.count)
                Log.e("FRead", "id = " + bce.guid)
            } catch (e: Exception) {
            }
        } else if (type == 1) {
            val bce = data as ImageTarget
            // EPUB images come from the book file itself. For other books, an image cached as
            // images/<md5 of url> is shown from disk, and otherwise it is loaded from the URL.
            if (bookInfo!!.type == BookType.EPUB) {
                ImageCache.show(this, bitmap = bookInfo!!.getEpubImage(chapterIndex, bce.url))
                return
            }
            val dir = HttpUtils.md5(bce.url)
            val file = File("${TelviNo.booksDir}$bookGuid/images/$dir")
            if (file.exists() && file.isFile) {
                ImageCache.show(this, file = file)
            } else {
                ImageCache.show(this, url = bce.url)
            }
        }
    }

    /**
     * Also runs again after a source switch. Each failure branch returns with bookInfo still null,
     * so progress saving and the page callbacks stay inactive.
     */
    fun loadBook() {
        bookInfo = null
        val bInfo = BookShelfUtils.getBookInfo(this, bookGuid)
        if (bInfo == null) {
            readView?.factory?.showChapter(
                Chapter(
                    chapterName = "非法的请求",
                    errorInfo = "非法的请求",
                    chapterIndex = 0
                ).also {
                    it.isInvalid = true
                }, 0
            )
            return
        }
        ruleHost = bInfo.ruleHost ?: ""
        bookId = bInfo.bookId ?: ""
        bookName = bInfo.name
        bookAuthor = bInfo.author
        chapterId = bInfo.chapterId ?: ""
        // A non-local book needs both a source host and a book id. The message names the source
        // record when the host is blank and the book record otherwise.
        if (!bInfo.localBook && (ruleHost.isBlank() || bookId.isBlank())) {
            readView?.factory?.showChapter(
                Chapter(
                    chapterName = "无法加载本书籍",
                    errorInfo =
                    "本书籍${if (ruleHost.isBlank()) "书源记录" else "书籍记录"}为空,无法加载本书籍;",
                    chapterIndex = 0
                ).also { it.isInvalid = true }, 0
            )
            return
        }
        // Drops any entry for this guid from TelviNo.loadedBooks before the shelf entry is set up
        // again.
        TelviNo.loadedBooks.let {
            if (it.containsKey(bookGuid)) {
                it.remove(bookGuid)
            }
        }
        readView?.factory?.let {
            it.bookName = bInfo.name
        }
        readView?.factory?.let {
            bInfo.author
        }
        readMenu1.bookName = bInfo.name ?: "未命名"
        readMenu1.bookAuthor = bInfo.author ?: "佚名"
        readMenu1.isLocalBook = bInfo.localBook
        readMenu1.host = ruleHost
        readMenu1.bookId = bookId
        readMenu1.setBasePath(TelviNo.booksDir + bookGuid)
        // The WHERE clause is built as text with single quotes doubled. A null ruleHost becomes
        // the text "null". With no matching source, a non-local book shows its host with "(不存在)".
        SourceHelper.querySource(this, "WHERE host='${escapeSql(bInfo.ruleHost)}'")?.let { book ->
            bookSource = book
            readMenu1.setBookSource(book.name ?: "未知来源")
        } ?: run {
            if (!bInfo.localBook) readMenu1.setBookSource(bInfo.ruleHost?.let { "$it (不存在)" } ?: "未知来源")
        }
        mIndexLayout.let {
            it.findViewById<TextView>(R.id.nameText)
                .text = bInfo.name
            it.findViewById<TextView>(R.id.authorText)
                .text = bInfo.author
            it.findViewById<TextView>(R.id.introText)
                .text = bInfo.intro ?: "暂无简介"
        }
        // A downloaded cover.jpg in the book folder takes priority over the entry's cover value.
        // The path is empty when neither exists.
        var cover: String = TelviNo.booksDir + "${bInfo.guid}/cover.jpg"
        if (!File(cover).exists()) {
            cover = bInfo.cover ?: ""
        }
        readMenu1.setCover(cover)
        mIndexLayout.let {
            val imageView = it.findViewById<ImageView>(R.id.coverImage)
            // 最后一个参数为默认参数掩码
            SourceHelper.loadImage(
                this, cover, imageView,
                ImageOptions().downsample(ScaleStrategy.DEFAULT).transform(ScaleTransformation())
                    .placeholder(R.mipmap.general__shared__txt).error(R.mipmap.general__shared__txt),
                false,
                { Log.e("FRead", it.hashCode().toString() + "=========") },
                32
            )
        }

        // 0, which is also what onPostCreate stores when no index is given, means "resume": with
        // lastReadChapterIndex 42 the reader opens chapter 42. An explicit nonzero index such as 7
        // is kept.
        chapterIndex = if (chapterIndex == 0) bInfo.lastReadChapterIndex else chapterIndex
        // A playIndex other than -1 takes priority and is stored negated. Otherwise the last-read
        // page is used.
        pageIndex = if (bInfo.playIndex != -1) -(bInfo.playIndex) else bInfo.lastReadPageIndex

        // Content loaded in the background only triggers a redraw, and that redraw is posted to
        // the UI thread.
        bInfo.setLoadListener {
            runOnUiThread { readView?.refresh() }
        }

        bInfo.setLoadErrorListener(DialogClickListenerAlt())

        // An empty list shows an error page and offers the repair dialog. bookInfo stays null, so
        // the page callbacks keep returning early.
        mChapters = bInfo.loadChapterList()
        if (mChapters.isEmpty()) {
            readView?.factory?.showChapter(
                Chapter(
                    chapterName = "书籍错误",
                    errorInfo = "**##",
                    chapterIndex = chapterIndex
                ).also {
                    it.hasError = true
                    it.errorTip = "未能正确加载本书章节列表"
                }, 0
            )
            val fixBookMdAlert = Md3AlertDialog(this)
            fixBookMdAlert.setTitleText("书籍修复")
            fixBookMdAlert.setMessageText("未能正确加载本书章节列表\n请问是否立即执行书籍修复程序?")
            fixBookMdAlert.setButton(
                DialogInterface.BUTTON_POSITIVE, "修复", ReadDialogAction(
                    this, 2
                )
            )
            fixBookMdAlert.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                "取消",
                DialogClickListener(13)
            )
            fixBookMdAlert.show()
            return
        }
        // Clamps a saved index that the list no longer reaches. For example, a last read of 120
        // with 100 chapters opens chapter 99. Negative values such as -1 for the cover are left
        // alone.
        if (chapterIndex >= mChapters.size) {
            chapterIndex = mChapters.size - 1
        }
        readMenu1.setChapters(mChapters)

        // Placeholder page marked isLoading. onError replaces it only while it is still in this
        // state. Its title is "书封页" for the cover and "正文" when the chapter has no name.
        readView?.factory?.showChapter(
            Chapter(
                chapterName = if (chapterIndex < 0) {
                    "书封页"
                } else if (mChapters[chapterIndex].chapterName.isNullOrEmpty()) {
                    "正文"
                } else {
                    mChapters[chapterIndex].chapterName
                }!!,
                errorInfo = "正在加载",
                chapterIndex = chapterIndex
            ).also {
                it.isLoading = true
            }, 0
        )
        // bookInfo is assigned only after every check has passed and the placeholder is showing.
        bookInfo = bInfo
        // Posted 50 ms later with the start page and this activity. The loading itself is left to
        // LoadStateAlt.
        readView?.postDelayed(LoadStateAlt(pageIndex, 3, this), 50L)
        CommonUtils.eventChannel("SELTENIA_SERVICE_EVENT").observe(selteNiaObserver)
    }

    /**
     * 保存阅读进度
     */
    fun saveReadProgress() {
        if (bookInfo == null) return
        val readDB = DatabaseOpener.open(this, false)
        // Clamps the field itself, so any value below -1 is stored and kept as -1, the cover.
        if (chapterIndex < -1) chapterIndex = -1
        // While the playback service is playing or in state 2 for this same book, the service's
        // chapter is saved with page 0, not the view's position.
        if (SelteNiaService.playingGuid == bookGuid
            && (SelteNiaService.playState == 1 || SelteNiaService.playState == 2)
        ) {
            //当前在播放本书籍
            val serviceChapterIndex = BookServices.playback().playChapterIndex
            readDB.update(
                "bookShelf", "WHERE guid='${escapeSql(bookInfo!!.guid)}'", ContentValues()
                    .apply {
                        put(
                            "lastReadChapter",
                            if (serviceChapterIndex < 0) "书封页" else mChapters[serviceChapterIndex].chapterName
                        )
                        put("lastReadChapterIndex", serviceChapterIndex)
                        put("lastReadPageIndex", 0)
                        put("lastReadDate", System.currentTimeMillis())
                    })
            return
        }
        // Otherwise the view's chapter and page are saved. -1 is recorded under the name "书封页".
        readDB.update(
            "bookShelf", "WHERE guid='${escapeSql(bookInfo!!.guid)}'", ContentValues()
                .apply {
                    put(
                        "lastReadChapter",
                        if (chapterIndex < 0) "书封页" else mChapters[chapterIndex].chapterName
                    )
                    put("lastReadChapterIndex", chapterIndex)
                    put("lastReadPageIndex", pageIndex)
                    put("lastReadDate", System.currentTimeMillis())
                })
    }

    /**
     * 从指定书源加载本书籍
     * @param host 书源Host
     * @param bid 书籍ID
     * @param chapterId 章节ID
     */
    /** = loadChapterFromSource (UpdateTask's name, after a source switch). */
    fun requestChapterList(host: String, bid: String?, chapterId: String) = loadChapterFromSource(host, bid, chapterId)

    fun loadChapterFromSource(host: String, bid: String?, chapterId: String) {
        // Posted to the UI thread, because callers may run elsewhere.
        runOnUiThread { readMenu1.switchPanel() }
        // The guid is captured now, so that the background load uses the book that was open when
        // the switch began.
        val guid = bookGuid
        // Code 1 with a list adopts it (saved on the shelf, the book loaded again); anything else
        // leaves the current source and chapters and shows the error page (ChapterListUpdateTask).
        val source: (Int, String, ArrayList<TChapter>) -> Unit = { code, message, list ->
            runOnUiThread(ChapterListUpdateTask(code, list, host, this, bid ?: "", message, chapterId))
        }
        // An unknown host reports code -1 right away. Otherwise the source loads chapters on a
        // worker thread, and the result goes through the callback above.
        val bookSource = SourceHelper.querySource(this, "WHERE host='${escapeSql(host)}'")
        if (bookSource == null) {
            source(-1, "无法加载此源", ArrayList())
        } else {
            WorkerThread(Runnable {
                bookSource.loadChapters(chapterId, guid, source)
            }).start()
        }
    }

    /**
     * An out-of-range index, including -1, returns an invalid chapter and leaves chapterIndex
     * unchanged. For example, index 12 with 10 chapters reports both numbers in the message.
     */
    override fun jumpToChapter(index: Int): Chapter? {
        if (bookInfo == null) return null
        if (index < mChapters.size && index >= 0) {
            chapterIndex = index
            return getChapterContent(index)
        } else {
            return Chapter(
                chapterName = "跳转章节失败",
                errorInfo = "跳转章节失败\n跳转章节索引：$index\n实际章节数量：${mChapters.size}",
                chapterIndex = 0
            ).also {
                it.isInvalid = true
            }
        }
    }

    /**
     * With 10 chapters at index 9, nextChapter sets pending to 10 and asks for chapter 10.
     * prevChapter then clears pending and asks for 9 again. From 0 it moves to -1, the cover.
     */
    override fun prevChapter(): Chapter? {
        if (pendingChapterIndex != 0)
            pendingChapterIndex = 0
        else
            chapterIndex -= 1
        return getChapterContent(chapterIndex)
    }

    /**
     * For a temporary book, the dialog is shown and the screen stays open until one of the button
     * actions ends it.
     */
    override fun finish() {
        if (fromTempShelf && bookInfo != null) {
            val fixBookMdAlert = Md3AlertDialog(this)
            fixBookMdAlert.setTitleText("加入书架")
            fixBookMdAlert.setMessageText("本书籍还未加入书架呢\n是否要将本书籍加入到书架中?")
            fixBookMdAlert.setButton(
                DialogInterface.BUTTON_POSITIVE, "添加", ReadDialogAction(
                    this, 0
                )
            )
            fixBookMdAlert.setButton(
                DialogInterface.BUTTON_NEGATIVE, "取消", ReadDialogAction(
                    this, 1
                )
            )
            fixBookMdAlert.show()
        } else {// 退出阅读时保存进度
            if (bookInfo != null) {
                saveReadProgress()
                BookShelfView.refreshBook(bookInfo!!.guid)
            }
            super.finish()
        }
    }

    /**
     * Chapter 0 still has a previous page (0 - 1 = -1, the cover). At -1 there is none.
     */
    override fun hasPrevPage(): Boolean {
        bookInfo ?: return false
        return (chapterIndex - 1) >= -1
    }

    /**
     * The caches argument is not used. Index and name go to a BackgroundTask that runs on the UI
     * thread.
     */
    override fun onSuccess(caches: String, index: Int, name: String) {
        runOnUiThread(BackgroundTask(index, this, name))
    }


    /**
     * Only page -1, the cover and intro page, is drawn. The index layout is recoloured with the
     * theme and snapshotted; every other page gets null, and canvas is not used.
     */
    override fun drawIndexBitmap(canvas: Canvas, page: Int): Bitmap? {
        val th = TelviNo.config.theme
        if (page == -1) {// 绘制书籍封面页
            mIndexLayout.let {
                it.findViewById<View>(R.id.topLayout)
                    .setBackgroundColor(th.topBarColor.toArgb())
                it.findViewById<TextView>(R.id.nameText)
                    .setTextColor(th.textColor.toArgb())
                it.findViewById<TextView>(R.id.authorText)
                    .setTextColor(th.textColor.toArgb())
                it.findViewById<TextView>(R.id.introText)
                    .setTextColor(th.textColor.toArgb())
                it.findViewById<TextView>(R.id.introTitleText)
                    .setTextColor(th.textColor.toArgb())
                it.isDrawingCacheEnabled = true
                // createBitmap copies the drawing cache, so the cache can be turned off right
                // after. drawingCache!! throws if the layout has not been drawn.
                val bitmap = Bitmap.createBitmap(it.drawingCache!!)
                it.isDrawingCacheEnabled = false
                return bitmap
            }
        }

        return null
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data reaches no callback.
        data ?: return
        val result = ActivityResultData(requestCode, resultCode, data)
        // Every registered callback sees every result, so each must check the requestCode itself.
        resultCallbacks.forEach { _, callback ->
            callback(result)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the factory's orientation is reset to unspecified. A layout change does not reload
        // anything here.
        readView?.factory?.screenOrientation = defaultOrientation
        Log.e("FRead", "activity: onConfigurationChanged  " + isInMultiWindowMode)
    }

    /**
     * Sets up the window, the menu and the page view from TelviNo.config. Loading the book waits
     * for onPostCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("FRead", "onCreate Activity")

        BookServices.register(this)

        ActivityTracker.activities.add(this)

        // When the system brightness is not followed, the window brightness comes from windowLight
        // divided by 100.
        if (!TelviNo.config.useSystemLight) {// 不跟随系统的情况下设置自定义的亮度
            AppUtils.setWindowLight(this, TelviNo.config.windowLight / 100)
        }


        // On API 28 and later the cutout setting is applied to the attributes. Assigning them back
        // is what makes the window use the change.
        if (Build.VERSION.SDK_INT >= 28) {
            val attributes = window.attributes
            WindowUtils.applyCutout(attributes)
            window.attributes = attributes
        }
        intent?.let {
            // Only the presence of "temp" matters; its value is not read.
            if (it.hasExtra("temp")) fromTempShelf = true
        }
        setContentView(R.layout.activity_read)

        readMenu1 = findViewById(R.id.readMenu1)
        readView = findViewById(R.id.readView)
        TelviNo.config.attachView(readView)
        // readView!! throws if the layout has no readView. Elsewhere, ?. is used.
        readMenu1.setView(readView!!)
        readView?.setElementClickListener(this)
        readView?.setAnimSpeed(TelviNo.config.pageAnimTime)
        readView?.factory?.let {
            // A hidden status bar counts as 0 height, so the page text can use that space. The
            // same applies to the navigation bar below.
            it.statusBarHeight = if (TelviNo.config.hideStatusBar) 0f else AppUtils.getStatusBarHeight(it.hostView.context)
        }
        readView?.factory?.let {
            it.navigationBarHeight = if (TelviNo.config.hideNavigationBar) 0f else AppUtils.getNavBarHeight(
                it.hostView.context
            )
        }
        readView?.setPageAnim(TelviNo.config.animPage)
        // 25 dp of padding on the left and right of the page view.
        readView?.setPadding(AppUtils.dp(this, 25), 0, AppUtils.dp(this, 25), 0)
        readView?.factory?.let {
            it.isAnimating = false
            it.hostView.invalidate()
        }
        // From here on the factory asks this activity for chapters and images.
        readView?.factory?.dataProvider = this

        readView?.factory?.let {
            // A missing or unreadable font file gives a null typeface rather than an error.
            val typeface = try {
                Typeface.createFromFile(TelviNo.config.fontFile)
            } catch (e: Exception) {
                null
            }
            it.setTypeface(typeface)
        }
        val theme = TelviNo.config.theme
        readView?.factory?.setBackgroundColor(theme.background.toArgb())
        // The background image is optional, and any failure to decode it is ignored.
        try {
            if (File(filesDir.path + "/readBgImage.jpg").exists()) {
                readView?.factory?.setBackgroundBitmap(
                    BitmapFactory.decodeFile(
                        filesDir.path + "/readBgImage.jpg"
                    )
                )
            }

        } catch (e: Exception) {
        }

        // The theme's text colour is used for the content, the title and the info bars alike, on
        // both the stored colour and its paint.
        readView?.factory?.let {
            theme.textColor.toArgb().apply {
                it.contentColor = this
                it.contentPaint?.color = this
            }
        }
        readView?.factory?.let {
            theme.textColor.toArgb().apply {
                it.titleColor = this
                it.titlePaint?.color = this
            }
        }
        readView?.factory?.let {
            theme.textColor.toArgb().apply {
                it.infoColor = this
                it.infoPaint?.color = this
            }
        }
        readView?.setTapNextPage(TelviNo.config.screenNextPage)
        readView?.factory?.setBold(TelviNo.config.contentBold)
        readView?.factory?.let {
            val contentItalic = TelviNo.config.contentItalic
            // Italic is imitated with a -0.3 skew on all three paints. With the setting off, the
            // skew is 0.
            val sk = if (contentItalic) -0.3F else 0F
            it.contentPaint.textSkewX = sk
            it.titlePaint.textSkewX = sk
            it.infoPaint.textSkewX = sk
        }
        readView?.factory?.showTopInfoBar = TelviNo.config.showTopInfoBar
        readView?.factory?.showBottomInfoBar = TelviNo.config.showBottomInfoBar
        readView?.factory?.let {
            // Titles are 1.25 times the content size; for example, 40 px of content gives 50 px.
            // bodyPaint takes the larger size.
            val size = AppUtils.sp(this, TelviNo.config.contentSize)
            it.contentTextSize = size
            it.subtitleTextSize = size * 1.25f
            it.contentPaint.textSize = size
            it.bodyPaint.textSize = it.subtitleTextSize
        }
        readView?.factory?.marginTop = AppUtils.dp2px(this, TelviNo.config.typeSettingMarginsSpaceTop)
        readView?.factory?.marginLeft = AppUtils.dp2px(this, TelviNo.config.typeSettingMarginsSpaceLR)
        readView?.factory?.marginRight = AppUtils.dp2px(this, TelviNo.config.typeSettingMarginsSpaceLR)
        readView?.factory?.marginBottom = AppUtils.dp2px(this, TelviNo.config.typeSettingMarginsSpaceBottom)
        readView?.factory?.lineSpace = AppUtils.dp2px(this, TelviNo.config.typeSettingLineSpace)
        readView?.factory?.segmentSpace = AppUtils.dp2px(this, TelviNo.config.typeSettingSegmentSpace)
        readView?.factory?.wordSpace = AppUtils.dp2px(this, TelviNo.config.typeSettingWordSpace)
        readView?.factory?.letterSpace = AppUtils.dp2px(this, TelviNo.config.typeSettingWordSpace)
        readView?.factory?.chapterMarginTop = AppUtils.dp2px(this, TelviNo.config.typeSettingChapterMarginsSpaceTop)
        readView?.factory?.chapterMarginBottom = AppUtils.dp2px(this, TelviNo.config.typeSettingChapterMarginsSpaceBottom)
        readView?.factory?.infoBarMarginHeight = AppUtils.dp2px(this, TelviNo.config.typeSettingInfBarMarginsHeight)
        readView?.factory?.showComment = TelviNo.config.showComment
        readView?.factory?.showIllustration = TelviNo.config.showIllustration
        readView?.factory?.let {
            it.indentCount = TelviNo.config.typeSettingIndentCount
            // If the page view is already laid out, the current chapter is shown again at the same
            // page, so the new layout values take effect.
            if (it.isLaidOut) {
                it.currentChapter?.let { chapter ->
                    it.showChapter(chapter, it.currentPage)
                }
            }
        }
        if (TelviNo.config.screenKeepLight) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Used by loadBook for the cover and intro, and by drawIndexBitmap for the snapshot.
        mIndexLayout = findViewById(R.id.indexLayout)
        // 两个选择手柄共用的触摸偏移
        val touchX = kotlin.jvm.internal.Ref.FloatRef()
        val touchY = kotlin.jvm.internal.Ref.FloatRef()
        // Dragging a handle moves the selection's start (left) or end (right) to the text under it.
        findViewById<View>(R.id.text_select_left).setOnTouchListener(ReadTouchListener(touchX, touchY, this, 0))
        findViewById<View>(R.id.text_select_right).setOnTouchListener(ReadTouchListener(touchX, touchY, this, 1))

        // The selection menu's copy, share, listen and dictionary buttons map to ReadAction codes
        // 0 to 3.
        findViewById<View>(R.id.contentMenuCopy).setOnClickListener(ReadAction(this, 0))
        findViewById<View>(R.id.contentMenuShare).setOnClickListener(ReadAction(this, 1))
        findViewById<View>(R.id.contentMenuListen).setOnClickListener(ReadAction(this, 2))
        findViewById<View>(R.id.contentMenuDict).setOnClickListener(ReadAction(this, 3))
    }


    override fun onDestroy() {
        // Undoes the registrations made in onCreate and loadBook: the event observer, the activity
        // tracker, the cache listener and the config's view.
        CommonUtils.eventChannel("SELTENIA_SERVICE_EVENT").removeObserver(selteNiaObserver)
        ActivityTracker.remove(this)
        CacheChapterService.listeners.remove(this)
        TelviNo.config.attachView(null)
        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // With the navigation bar hidden and none of the four panels open, Back uses the
                // default handling, which closes the screen through finish.
                if (TelviNo.config.hideNavigationBar &&
                    !readMenu1.catalogPanelVisible.value && !readMenu1.settingsPanelVisible.value &&
                    !readMenu1.sourcePanelVisible.value && !readMenu1.stylePanelVisible.value
                ) return super.onKeyDown(keyCode, event)
                // Otherwise, with any menu showing, Back closes it. With everything hidden, Back
                // falls through to the default at the end.
                if (!readMenu1.isAllHidden()) {
                    toggleReadMenu()
                    return true
                }
            }
            // Volume keys turn pages only when the setting is on and every menu is hidden.
            // Otherwise they keep their usual system action.
            KeyEvent.KEYCODE_VOLUME_UP -> if (TelviNo.config.volumeNextPage && readMenu1.isAllHidden()) {
                readView?.turnPage(
                    PageDirection.PRE
                )
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> if (TelviNo.config.volumeNextPage && readMenu1.isAllHidden()) {
                readView?.turnPage(
                    PageDirection.NEXT
                )
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onMultiWindowModeChanged(d: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(d, newConfig)
    }

    override fun onPause() {
        Log.e("FRead", "onPause>>>")
        // Progress is saved on pause only when the screen is not closing, since finish saves or
        // deletes the book itself.
        if (!isFinishing) { //非关闭的时候需要保存当前章节数据
            saveReadProgress()
        }
        super.onPause()
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Both observers are registered before the book loads. A source switch reloads the whole
        // book.
        observe("BOOK_SOURCE_SWITCH", Int::class.java) {
            //换源后重新加载书籍
            loadBook()
        }
        // The read menu's reload (ReloadChapterAction, which posts 0): the chapter shown is asked for
        // again.
        observe("BOOK_CHAPTER_RELOAD", Int::class.java) {
            // Does nothing until a book has loaded. Otherwise the current chapter is requested
            // again and shown from page 0.
            if (bookInfo != null) getChapterContent(chapterIndex)?.let { chapter ->
                readView?.factory?.showChapter(chapter, 0)
            }
        }

        // -1024 marks "no index". Missing or -1024 becomes 0, which loadBook then reads as
        // "resume".
        chapterIndex = if (intent.hasExtra("index"))
            intent.getIntExtra("index", -1024) else -1024
        chapterIndex = if (chapterIndex == -1024) 0 else chapterIndex
        // A missing intent, a missing "book" extra or a null value shows an invalid-request page.
        // loadBook is not called, so bookInfo stays null.
        intent?.let {
            if (!it.hasExtra("book")) {
                readView?.factory?.showChapter(
                    Chapter(
                        chapterName = "非法的请求",
                        errorInfo = "非法的请求",
                        chapterIndex = 0
                    ).also { chapter -> chapter.isInvalid = true }, 0
                )
                return
            }
            bookGuid = it.getStringExtra("book") ?: run {
                readView?.factory?.showChapter(
                    Chapter(
                        chapterName = "非法的请求",
                        errorInfo = "非法的请求",
                        chapterIndex = 0
                    ).also { chapter -> chapter.isInvalid = true }, 0
                )
                return
            }
        } ?: run {
            readView?.factory?.showChapter(
                Chapter(
                    chapterName = "非法的请求",
                    errorInfo = "非法的请求",
                    chapterIndex = 0
                ).also { chapter -> chapter.isInvalid = true }, 0
            )
            return
        }

        loadBook()

    }

    override fun onPostResume() {
        super.onPostResume()
        // No book loaded means no bar hiding.
        bookInfo ?: return
        val decorView = window.decorView
        // If both options are on, the navigation assignment runs second and replaces the
        // status-bar value. Its flag set also includes FULLSCREEN.
        val applySystemUi: (View) -> Unit = { view ->
            if (TelviNo.config.hideStatusBar) view.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (TelviNo.config.hideNavigationBar) view.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // Posted 50 ms later, after resume has finished, like the delayed posts in toggleReadMenu.
        decorView.postDelayed({ applySystemUi(decorView) }, 50L)
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("FRead", "onRestart>>>")
    }

    override fun onResume() {
        super.onResume()
        Log.e("FRead", "onResume>>>")
    }

    override fun onStop() {
        super.onStop()
        Log.e("FRead", "onStop>>>")
    }

    /**
     * Returns a code and a bitmap. For EPUB, a missing image gives -1; a found one gives 0 with no
     * bitmap, and a worker logs its size and triggers a redraw.
     */
    override fun loadImage(url: String): Pair<Int, Bitmap?> {
        if (bookInfo!!.type == BookType.EPUB) {
            val item = bookInfo!!.getEpubImage(
                chapterIndex,
                url
            ) ?: return Pair(-1, null)
            WorkerThread(Runnable {
                Log.e("FRead", url + " " + item.width + "x" + item.height)
                runOnUiThread { readView?.refresh() }
            }).start()
            return Pair(0, null)

        } else {
            // Other books use the images/<md5 of url> cache path. In both branches a
            // ChapterFetchTask is started on a worker thread for that URL and file.
            val dir = HttpUtils.md5(url)
            val file =
                File("${TelviNo.booksDir}$bookGuid/images/$dir")
            if (file.exists())
                WorkerThread(ChapterFetchTask(this, url, file)).start()
            else {
                WorkerThread(ChapterFetchTask(url, this, file)).start()
                // When no file exists yet, the result carries whatever decodeFile gives for that
                // path at this moment.
                return Pair(0, BitmapFactory.decodeFile(file.path))
            }
            return Pair(0, null)
        }
    }

    /**
     * With 10 chapters at index 8, it moves to 9 and returns chapter 9. At 9 it stays at 9, sets
     * pendingChapterIndex to 10 and asks for index 10, for which no URL is recorded.
     */
    override fun nextChapter(): Chapter? {
        val index: Int
        if (chapterIndex + 1 < mChapters.size) {
            chapterIndex++
            index = chapterIndex
        } else {
            pendingChapterIndex = mChapters.size
            index = mChapters.size
        }
        return getChapterContent(index)
    }

    /**
     * 转义 SQL 字符串字面量中的单引号
     */
    private fun escapeSql(value: String?): String = value.toString().replace("'", "''")
}

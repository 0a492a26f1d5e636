/*
 * Shows a comic book as a vertical, zoomable list of chapter title items and page images, and
 * keeps the reader's position in the bookshelf database. onCreate binds the views and the layout
 * manager; onPostCreate then loads the book, its chapter list and the pages of up to three
 * chapters starting at the saved or requested chapter, and scrolls to the saved page. A chapter's
 * pages come from a cached JSON file; when that file cannot be read, a BackgroundTask is started
 * with the indexes and URLs of up to six nearby chapters, and a TitleItem stands in. chapterIndex,
 * pageIndex and playIndex are set by updateProgress and written by saveReadProgress on pause and
 * on finish.
 */
package com.qualeren.telvino.five.ui.comic

import android.content.ContentValues
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.foundation.lazy.layout.l0_2
import androidx.core.view.m_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookshelf.BookShelfUtils
import app.seltenia.ChapterCallback
import app.comic.ComicLoadCallback
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.bookrule.TChapter
import com.qualeren.telvino.five.services.CacheChapterService
import app.reader.ui.UrlItem as ComicItem
import app.reader.ui.ComicPageListener
import app.reader.ui.ListItem
import com.qualeren.telvino.five.widgets.LoadView
import app.reader.ui.TitleItem
import com.qualeren.telvino.five.widgets.ZoomRecyclerView
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import com.qualeren.telvino.five.widgets.chapterVolumeListView.ChapterVolumeListView
import com.qualeren.telvino.five.widgets.comicView.PreloadLinearLayoutManager
import app.core.AppContextHolder
import app.display.AppUtils
import app.dialog.Md3AlertDialog
import windowutil.WindowUtils
import app.listener.ClickHandler
import app.image.AppDataUtils
import json.JsonArray2
import json.JsonObject2
import listeners.FrameTouchListener
import listeners.ItemClickListener
import runner.CacheResultRunnable
import app.book.ServiceActions
import app.task.BackgroundTask
import app.http.HttpUtils
import app.http.PostedViewAction
import java.io.File

/**
 * The comic view gets this activity as its listener in onCreate, and it is registered for cache
 * results there too, so callbacks from both sources arrive here.
 */
class ReadComicActivity : AppCompatActivity(), ComicPageListener, ChapterCallback {
    lateinit var frameView: View
    lateinit var comicView: ZoomRecyclerView
    lateinit var statusBar: View
    lateinit var navigateBar: View
    lateinit var loadView: LoadView
    lateinit var comicTipText: TextView

    /**
     * Assigned in onPostCreate only after the book and its source rule are found, so an early
     * error return leaves it unset; finish and saveReadProgress check isInitialized for that
     * reason.
     */
    lateinit var bookInfo: TBookInfo
    lateinit var chapterList: ArrayList<TChapter>
    /**
     * Cleared when the intent carries a "temp" extra; saveReadProgress then writes nothing, and
     * finish asks whether to add the book to the shelf.
     */
    var canSaveProgress = true

    /**
     * Reading position: chapter, page within that chapter, and the pixel offset given to
     * scrollToPositionWithOffset. These stay at -1 until onPostCreate restores them from bookInfo.
     */
    var chapterIndex = -1
    var pageIndex = -1
    var playIndex = -1

    lateinit var chapterView: ChapterVolumeListView
    lateinit var chapterLayout: View

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Calls super.finish rather than finish, because the override would open the same dialog
     * again.
     */
    fun addBookAndFinish() {
        saveReadProgress()
        BookShelfView.postBookMoveToFirst(bookInfo.guid)
        super.finish()
    }


    /**
     * Deletes the book from the shelf by guid, then bypasses the finish override for the same
     * reason as addBookAndFinish.
     */
    fun onRemoveDialogClick(di: DialogInterface) {
        di.dismiss()
        BookShelfUtils.deleteBook(this, bookInfo.guid)
        super.finish()
    }


    /**
     * Both cache callbacks only post a runnable to the main thread. That runnable is built from
     * the result code, this activity and the fixed number passed in.
     */
    override fun onError(url: String?, code: Int, reason: String?, detail: String?) {
        Log.e("FRead", "$code 缓存失败");


        runOnUiThread(
            ComicLoadCallback(
                code, 5, this,
            )
        )


    }

    override fun onSuccess(url: String?, code: Int, detail: String?) {
        runOnUiThread(
            CacheResultRunnable(
                this, code, detail, 4
            )
        )
    }

    /**
     * Has three states. With the chapter panel open, the status bar slides in and the panel slides
     * out. With either bar visible, both bars and frameView are hidden. Otherwise frameView and
     * both bars are shown.
     */
    fun toggleControls() {
        if (chapterLayout.visibility == View.VISIBLE) {
            AppDataUtils.animateShow(this, R.anim.slide_top_in, statusBar, 300L)
            AppDataUtils.animateVisibility(this, R.anim.slide_bottom_out, chapterLayout, 300L, true)
        } else if (statusBar.visibility == View.VISIBLE || navigateBar.visibility == View.VISIBLE) {
            // frameView is hidden together with the bars, so its FrameTouchListener gets touches
            // only while the controls are showing.
            frameView.visibility = View.GONE
            m_2.u0(this, 4866)
            m_2.u0(this, 5380)
            if (statusBar.visibility == View.VISIBLE) {
                // Each bar is animated out only if it is still visible, so a bar that is already
                // hidden is not animated again.
                AppDataUtils.animateVisibility(this, R.anim.slide_top_out, statusBar, 250L, true)
            }
            if (navigateBar.visibility == View.VISIBLE) {
                AppDataUtils.animateVisibility(this, R.anim.slide_bottom_out, navigateBar, 250L, true)
            }
        } else {
            frameView.visibility = View.VISIBLE
            m_2.C(this, 4866)
            m_2.C(this, 5380)
            m_2.u0(this, 1792)
            m_2.u0(this, 1280)
            AppDataUtils.animateShow(this, R.anim.slide_top_in, statusBar, 250L)
            AppDataUtils.animateShow(this, R.anim.slide_bottom_in, navigateBar, 250L)

        }
    }

    /**
     * Only a LinearLayoutCompat click closes the reader. It goes through the finish override, so
     * the add-to-shelf dialog can still appear.
     */
    fun onClick(view: View) {
        if (view is LinearLayoutCompat) {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_comic)

        val screen = AppUtils.getScreenSize(this);
        val screenSize = Size(screen[0], screen[1]);
        // Marks a session whose progress must not be saved; finish checks the same flag.
        if (intent.hasExtra("temp")) {
            canSaveProgress = false
        }
        frameView = findViewById(R.id.frameView);
        comicView = findViewById(R.id.comicView)
        statusBar = findViewById(R.id.statusbar)
        navigateBar = findViewById(R.id.nagivatebar)
        loadView = findViewById(R.id.loadView)
        comicTipText = findViewById(R.id.comicTipText)
        chapterView = findViewById(R.id.chapterListView)
        chapterLayout = findViewById(R.id.chapterLayout)

        comicView.setEnableScale(true);
        comicView.setComicListener(this);
        frameView.setOnTouchListener(FrameTouchListener(this));

        // The attributes are assigned back to the window so that the cutout mode set on them is
        // applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attr = window.attributes
            WindowUtils.applyCutoutMode(attr)
            window.attributes = attr
        }
        val llm = PreloadLinearLayoutManager()
        llm.isItemPrefetchEnabled = true
        llm.setInitialPrefetchItemCount(10)
        comicView.layoutManager = llm


        val listener = CacheChapterService.listeners
        // Registers for cache results, which arrive at onError and onSuccess.
        ServiceActions.addCacheListener(this);
    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Each failed check shows a message in loadView and returns, so loading stops before
        // chapterList, the items and the scroll position are set.
        val startBookGUID = intent.getStringExtra("book");
        if (startBookGUID == null) {
            loadView.showError("无效的启动参数~~~哔哔哔");
            return
        }
        val book = BookShelfUtils.getBookInfo(this, startBookGUID)
        if (book == null) {
            loadView.showError("无效的书籍参数");
            return
        }
        findViewById<TextView>(R.id.bookNameMenu).text = book.name;
        findViewById<TextView>(R.id.bookAuthorMenu).text = book.author;

        val bookName = findViewById<TextView>(R.id.bookName)
        bookName.text = book.name;
        val bookSourceName = findViewById<TextView>(R.id.bookSourceName)
        bookSourceName.text = book.bookId;

        // Single quotes in the host are doubled so that a quote inside it does not end the string
        // literal in the WHERE clause.
        val rule = AppDataUtils.queryBookSource(
            this, "WHERE host='" + (book.ruleHost ?: "").replace("'", "''") + "'"
        );
        if (rule == null) {
            this.loadView.showError("未找到此书籍对应的源 " + book.ruleHost)
            return;
        }
        bookInfo = book
        val chapterFilePath = TelviNo.booksDir + startBookGUID + "/chapter.json";
        // bookInfo is already set when this returns, but chapterList is not, so saveReadProgress
        // still writes nothing.
        if (!File(chapterFilePath).exists()) {
            loadView.showError("章节列表文件缺失, 正在修复")
            return
        }
        val chapter = book.loadChapterList()
        if (chapter.isEmpty()) {
            loadView.showError("章节列表已损坏, 正在修复")
            return
        }
        chapterView.setList(chapter);
        m_2.u0(this, 4866)
        m_2.u0(this, 5380)

        chapterList = chapter;
        // The saved position is the default. An "index" extra overrides the chapter and resets the
        // page and the offset to 0.
        chapterIndex = bookInfo.lastReadChapterIndex
        pageIndex = bookInfo.lastReadPageIndex
        playIndex = bookInfo.playIndex

        if (intent.hasExtra("index")) {
            chapterIndex = intent.getIntExtra("index", 0);
            pageIndex = 0;
            playIndex = 0;
        }
        // Clamps the chapter into the list. With 10 chapters, -1 gives 0, 12 gives 9, and 4 stays
        // 4. The list cannot be empty here because of the isEmpty check above.
        val sindex = if (chapterIndex <= 0) {
            0
        } else if (chapterIndex >= chapterList.size) {
            chapterList.size - 1;
        } else {
            chapterIndex
        }

        val startIndex = sindex
        val items = arrayListOf<ListItem>()
        if (startIndex >= chapterList.size) {
            val lpage = startIndex - 1;
            if (lpage >= 0 && lpage < chapterList.size) {
                items.addAll(loadChapterPages(lpage));
            }
        }
        // Loads the start chapter and up to two chapters after it. For start 9 of 10, only chapter
        // 9 is added, since 10 and 11 fail the bounds checks.
        items.addAll(loadChapterPages(startIndex));

        val all = chapterList.size;
        if (startIndex + 1 >= 0 && startIndex + 1 < all) {
            items.addAll(loadChapterPages(startIndex + 1));
        }

        if (startIndex + 2 >= 0 && startIndex + 2 < all) {
            items.addAll(loadChapterPages(startIndex + 2));
        }


        comicView.setBookGuid(book.guid);
        comicView.setSourceHost(book.ruleHost ?: "");
        comicView.setBookItems(items);
        loadView.hide(true);

        var jumpTo = chapterIndex
        var pageTo = pageIndex;
        var offset = playIndex
        // Looks for the first item whose chapterIndex equals the unclamped chapterIndex. If that
        // index was out of range, clamping affected only loading, so nothing matches and no scroll
        // happens.
        for (i in 0 until comicView.bookAdapter.itemCount) {
            val item = comicView.bookAdapter.items[i] as ListItem;
            if (jumpTo == item.chapterIndex) {
                var position = i
                // look for the saved page inside the chapter's loaded pages
                if (pageTo != 0 && comicView.bookAdapter.items[i] is ComicItem) {
                    val count = comicView.bookAdapter.itemCount
                    var lastOffset = offset
                    var j = i
                    // Keeps the saved offset only when the page is found. Reaching another
                    // chapter, a non-image item or the end of the list sets the offset to 0 and
                    // leaves position at the chapter's first item.
                    while (true) {
                        if (j >= count) {
                            offset = lastOffset
                            break;
                        }
                        if (comicView.bookAdapter.items[j] !is ComicItem ||
                            (comicView.bookAdapter.items[j] as ListItem).chapterIndex != jumpTo
                        ) {
                            offset = 0;
                            break;
                        }
                        val item2 = comicView.bookAdapter.items[j] as ComicItem
                        if (pageTo == item2.pageIndex) {
                            position = j
                            break;
                        }
                        j++
                        lastOffset = 0
                    }
                }
                Log.e("fread", "offset = $offset")
                // Jumps first to a near-top item: 0 for positions 0 and 1, 1 for position 2, and 2
                // for position 3 or more. The next call then places the target at its offset.
                comicView.scrollToPosition(if (position - 2 <= 0) (if (position - 1 > 0) 1 else 0) else 2);
                ((comicView.layoutManager) as LinearLayoutManager).scrollToPositionWithOffset(
                    position, offset
                );
                break
            }
        }
        findViewById<View>(R.id.btnChapter).setOnClickListener(ClickHandler(this, 8));
        chapterView.setItemClickListener(ItemClickListener(this, 0));
    }

    /** Same as loadChapterPages (the chapter loader's name). */
    fun getChapterPages(chapterIndex: Int): List<ListItem> = loadChapterPages(chapterIndex)

    /**
     * chapterIndex must lie inside chapterList, or get throws. Cached images are returned
     * directly; otherwise a one-item list with a TitleItem is returned while the background task
     * runs.
     */
    fun loadChapterPages(chapterIndex: Int): List<ListItem> {
        Log.e("FRead", "load chapter: $chapterIndex");
        val chapter = chapterList.get(chapterIndex);

        val url = chapter.chapterUrl ?: "";
        val name = chapter.chapterName ?: "";
        val result = readChapterImages(chapterIndex, url);
        if (result.first == 1) {
            val list = result.second!!;
            Log.e("fread", "$chapterIndex"  + "  size: " + list.size)
            return list;
        }
        val urls = ArrayList<String>()
        val indexs = ArrayList<Int>()

        // The window starts two chapters before this one and spans six indexes, cut off at the end
        // of the list. Chapter 5 of 8 gives 3 to 7; chapter 0 gives 0 to 5 when there are enough
        // chapters.
        val start = Math.max(chapterIndex - 2, 0)
        for (i in start until start + 6) {
            if (i < chapterList.size) {
                Log.e("FRead", "add url: ${chapterList[i].chapterUrl}, ${i}");
                urls.add(chapterList[i].chapterUrl ?: "")
                indexs.add(i);
            }
        }

        BackgroundTask(
            l0_2(
                this, 10, indexs, urls
            )
        ).start()
        return listOf(
            TitleItem(chapterIndex, name, url)
        )
    }

    /**
     * Reads the file booksDir/guid/chapters/md5(url). Its "content" string holds an array of
     * objects with url and method. Returns 1 with items whose pageIndex is the array position, or
     * -1 with null when the file cannot be read.
     */
    fun readChapterImages(chapterIndex: Int, url: String): Pair<Int, ArrayList<ComicItem>?> {
        val crypt = HttpUtils.md5(url)
        val text: String
        try {
            val filePath = TelviNo.booksDir + bookInfo.guid + "/chapters/" + crypt;

            val food = File(filePath);
            val bytes = food.readBytes();
            text = String(bytes)
        } catch (e: Exception) {
            return Pair(-1, null);
        }
        val json = JsonObject2(text)
        val arr = JsonArray2(json.getString("content"))
        val items = ArrayList<ComicItem>();
        for (i in 0 until arr.length()) {
            val obj = arr.getObject(i);
            val u = obj.get("url");
            // A url value that is not a string is kept through toString.
            val url = if (u is String) u else u.toString();
            val method = obj.optString("method");
            items.add(ComicItem(chapterIndex, i, url, method));
        }
        return Pair(1, items);
    }

    override fun onPause() {
        super.onPause();
        // Saving on every pause keeps the position even if the activity is later destroyed without
        // finish.
        saveReadProgress();
    }

    /** Undoes the cache listener registration made in onCreate. */
    override fun onDestroy() {
        CacheChapterService.listeners.remove(this)
        super.onDestroy()
    }

    /**
     * Takes zero-based values, and the tip text adds one to each. Chapter 0, page 4 shows 第 1 话 第
     * 5 页.
     */
    fun updateProgress(chapter: Int, page: Int, offset: Int) {
        this.chapterIndex = chapter;
        this.pageIndex = page;
        this.playIndex = offset;
        comicTipText.text = "第 ${this.chapterIndex + 1} 话  第 ${this.pageIndex + 1} 页"
    }

    /**
     * Writes nothing unless the book and chapter list are loaded and the session is not temporary.
     * getOrNull stores a null chapter name when chapterIndex is out of range.
     */
    fun saveReadProgress() {
        if (::bookInfo.isInitialized && canSaveProgress && ::chapterList.isInitialized) {
            val values = ContentValues()
            values.put("lastReadChapterIndex", this.chapterIndex);
            values.put("lastReadPageIndex", this.pageIndex);
            values.put("playIndex", this.playIndex);
            values.put("lastReadChapter", this.chapterList.getOrNull(this.chapterIndex)?.chapterName)
            values.put("lastReadDate", System.currentTimeMillis())
            val guid = this.bookInfo.guid
            AppContextHolder.openDatabase(AppContextHolder.appContext(), false)
                .update("bookShelf", "WHERE guid='${guid.replace("'", "''")}'", values);
        }
    }

    /**
     * Has three cases: nothing loaded closes at once; a temporary session asks to add or delete
     * the book; otherwise progress is saved, the book is moved to the front of the shelf, and the
     * activity closes.
     */
    override fun finish() {
        if (!::bookInfo.isInitialized) {
            super.finish()
        } else if (!canSaveProgress) {
            Md3AlertDialog(this).apply {
                applyTitle("加入书架")
                applyMessage("本书籍还未加入书架呢\n是否要将本书籍加入到书架中?")
                applyButton(
                    DialogInterface.BUTTON_POSITIVE, "添加",
                    DialogInterface.OnClickListener { _, _ -> addBookAndFinish() },
                )
                applyButton(
                    DialogInterface.BUTTON_NEGATIVE, "取消",
                    DialogInterface.OnClickListener { di, _ -> onRemoveDialogClick(di) },
                )
                show()
            }
        } else {
            saveReadProgress()
            BookShelfView.postBookMoveToFirst(bookInfo.guid)
            super.finish()
        }
    }

    override fun onPostResume() {
        super.onPostResume()

        // The safe calls skip this step when no insets controller is returned. The posted action
        // runs 50 ms later on the decor view.
        ViewCompat.getWindowInsetsController(window.decorView)?.hide(2)
        ViewCompat.getWindowInsetsController(window.decorView)?.hide(1)
        val decorView = window.decorView
        decorView.postDelayed(PostedViewAction(ItemClickListener(this, 1), decorView, 1), 50L)

    }

    /**
     * Volume keys scroll the comic by 1500 px (down negative, up positive) and are consumed, so
     * they do not change the volume. Any other key first closes an open chapter panel in the same
     * way as toggleControls, and is consumed too.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            comicView.smoothScrollBy(0, -1500)
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            comicView.smoothScrollBy(0, 1500)
            return true;
        }
        if (chapterLayout.visibility == View.VISIBLE) {
            AppDataUtils.animateShow(this, R.anim.slide_top_in, statusBar, 300L)
            AppDataUtils.animateVisibility(this, R.anim.slide_bottom_out, chapterLayout, 300L, true)
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }
}

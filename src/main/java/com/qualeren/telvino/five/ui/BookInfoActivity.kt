/*
 * Shows a book's detail page, filling the title, author, tags, intro and cover either from a saved
 * bookshelf row or from search results passed in the launching intent. It then asks BookInfoLoader
 * for fresh details from the book's source; details return through onBookInfoLoaded and the
 * chapter list through onChaptersLoaded. onCreate must run first to bind every view and create the
 * loaders, and onPostCreate then reads the intent and takes the shelf path, the search path or the
 * error path. loadState is shared by the callbacks, refresh and click handlers to track progress.
 * saveBookToShelf writes a database row and a folder keyed by the md5 guid of name and author, and
 * onPostCreate and loadCover read that guid and folder back later.
 */
package com.qualeren.telvino.five.ui

import android.content.ContentValues
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.request.RequestOptions
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.bookrule.TBookSourceInfo
import com.qualeren.telvino.five.bookrule.TSearchInfo
import com.qualeren.telvino.five.widgets.BookCoverView
import com.qualeren.telvino.five.widgets.ExpandableTextView
import com.qualeren.telvino.five.widgets.LoadView
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.TAppBarLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.image.AppDataUtils
import app.booksource.BookInfoListener
import app.booksource.BookInfoLoader
import app.booksource.ChapterListener
import app.booksource.ChapterLoader
import app.bookshelf.BookShelfUtils
import bus.AppBus
import db.DbHelper
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.http.HttpUtils
import app.book.BookApi as TBookSourceRecord
import tags.TagsAdapter
import theme.ThemeHelper
import app.toast.ToastUtils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The activity is the listener for both loaders and also drives and gates pull-to-refresh, so
 * every load result and refresh gesture comes back to this one instance.
 */
class BookInfoActivity : BaseThemeActivity(), BookInfoListener, ChapterListener,
    SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    /**
     * App bar scrolling is off while loading or after an error, and is switched back on once
     * details are shown.
     */
    @JvmField var appBarLayout: TAppBarLayout? = null
    @JvmField var infoBar: View? = null
    @JvmField var loadView: LoadView? = null
    @JvmField var infoMainLayout: View? = null
    /**
     * onRefresh shows this view, and onChaptersLoaded hides it 300 ms after any chapter result, so
     * it trades places with lastChapterText.
     */
    @JvmField var loadChapterProgressBar: View? = null
    @JvmField var toolBarTitleView: TextView? = null
    var coverView: BookCoverView? = null
    var coverBgView: ImageView? = null
    @JvmField var navigationBar: View? = null
    var tagsList: RecyclerView? = null
    @JvmField var tagsLayout: View? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null


    var readText: TextView? = null
    @JvmField var lastChapterText: TextView? = null
    @JvmField var updateText: TextView? = null
    @JvmField var typeText: TextView? = null
    @JvmField var statusText: TextView? = null
    @JvmField var wordCountText: TextView? = null
    @JvmField var shelfText: TextView? = null


    @JvmField var nameText: TextView? = null
    @JvmField var authorText: TextView? = null
    @JvmField var introText: ExpandableTextView? = null
    @JvmField var sourceNameText: TextView? = null
    lateinit var statementText: TextView

    /**
     * Created in onCreate. onPostCreate and onRefresh call it with ruleHost and bookId, and its
     * results arrive in onBookInfoLoaded.
     */
    lateinit var mDetailer: BookInfoLoader
    @JvmField var chapterLoader: ChapterLoader? = null

    /**
     * Stays null until a shelf row is found or onBookInfoLoaded succeeds; while it is null,
     * saveBookToShelf refuses to save.
     */
    @JvmField var bookInfo: TBookInfo? = null
    /**
     * Only a successful chapter load replaces it, and saveBookToShelf serialises it to
     * chapter.json.
     */
    @JvmField var chapterList: ArrayList<*>? = null
    @JvmField var bookSource: TBookSourceRecord? = null


    /**
     * These are set from the intent extras only when both are non-blank. onPostResume checks the
     * shelf by these values, so they stay empty when onPostCreate returns early.
     */
    @JvmField var bookName: String = ""
    @JvmField var bookAuthor: String = ""
    // The book name and author under the names ActionLambda kind 14 passes to the source search.
    val updateStart: String get() = bookName
    val updateEnd: String get() = bookAuthor
    /**
     * Starts as the intent's cover and is replaced by a shelf or search cover when one exists;
     * saveBookToShelf falls back to it when the record's cover is blank.
     */
    var bookCover: String = ""
    /**
     * Holds the default "no intro" text from onCreate, or the bookIntro extra when it is given; it
     * is used when the record has no intro.
     */
    var bookIntro: String = ""

    /**
     * onPostCreate rebuilds this from the bookSourceList extra. Each entry keeps host, bookId and
     * last chapter, with fixed placeholder text when the last chapter is missing.
     */
    @JvmField val sourceList: ArrayList<TBookSourceInfo> = ArrayList<TBookSourceInfo>()
    /**
     * Host and book id of the source that supplies the details. onRefresh reloads with these
     * values, so they must be set before a refresh can fetch anything.
     */
    @JvmField var ruleHost: String = ""
    @JvmField var bookId: String = ""
    /**
     * When false, canChildScrollUp returns true, so the pull-to-refresh gesture is blocked.
     */
    @JvmField var allowRefresh = true

    /**
     * Besides the values in the inline note, onChaptersLoaded sets 2 and -2. onBookInfoLoaded sets
     * -1 outside runOnUiThread, so writes can come from the callback's thread.
     */
    @JvmField val loadState: AtomicInteger = AtomicInteger(0)// -1 错误, 0 正在loading, 1 正常
    /**
     * Filled through submit, either from the shelf row's tags or from the first search entry's
     * results.
     */
    val mTagsAdapter = TagsAdapter()


    /**
     * Blank name, author and cover are first filled from the activity's fields, and guid is set to
     * the md5 of "name-author", the same key onPostCreate uses to find the shelf row; these
     * changes stay on bookInfo even when the save is refused. A row is inserted only when
     * chapterId, name, author and bookId are all non-blank. The method returns true once the row,
     * chapter.json and cover images are written; otherwise it shows a toast and returns false.
     */
    fun saveBookToShelf(showToast: Boolean): Boolean {
        val info = bookInfo
        val message: String
        if (info != null) {
            if (info.name.isBlank()) {
                info.name = bookName
            }
            if (info.author.isBlank()) {
                info.author = bookAuthor
            }
            if (info.cover.isNullOrBlank()) {
                info.cover = bookCover
            }
            info.guid = HttpUtils.md5(info.name + "-" + info.author)
            if (!info.chapterId.isNullOrBlank() && !info.name.isBlank()
                && !info.author.isBlank() && !info.bookId.isNullOrBlank()
            ) {
                val values = ContentValues()
                values.put("guid", info.guid)
                values.put("name", info.name)
                values.put("author", info.author)
                values.put("cover", info.cover)
                values.put("local", info.localBook)
                values.put("host", info.ruleHost)
                values.put("type", info.type.ordinal)
                values.put("intro", info.intro)
                values.put("words", info.wordCount)
                values.put("infoId", info.bookId)
                values.put("status", info.status)
                values.put("category", info.category)
                values.put("updateDate", info.update)
                values.put("groupName", info.groupName)
                values.put("chapterId", info.chapterId)
                values.put("createTime", System.currentTimeMillis())
                values.put("lastChapter", info.lastChapter)
                values.put("chapterCount", info.chapterCount)
                // A newly shelved book starts with lastReadChapterIndex -1, and createTime is the
                // moment of saving.
                values.put("lastReadChapterIndex", -1)
                values.put("playIndex", info.playIndex)
                val bookSources = info.sourceList
                if (bookSources != null) {
                    // Sources are stored as a JSON array only when the record has a list;
                    // otherwise the column is left out of the insert.
                    values.put("sources", Gson().toJson(bookSources))
                }
                DbHelper.getInstance(this, false).writableDatabase.insert("bookShelf", null, values)
                val guid = info.guid
                // The new guid is posted on the BookShelfView add-book channel for its
                // subscribers.
                AppBus.channel(BookShelfView.KEY_PREFIX + ".addBookGuid").post(guid)
                // Creates <bookPath>/<guid>/ and its chapters/ subfolder. loadCover later looks
                // for cover.jpg and cover_background.jpg in this same folder.
                val file = File(TelviNo.bookPath + info.guid + "/")
                File(TelviNo.bookPath + info.guid + "/chapters/").mkdirs()
                file.mkdirs()
                // Writes the current chapterList as pretty-printed JSON; a null list is written as
                // Gson's "null" output.
                val json = GsonBuilder().setPrettyPrinting().create().toJson(chapterList)
                val chapterPath = file.path + "/chapter.json"
                AppDataUtils.writeFile(chapterPath, json.toByteArray(Charsets.UTF_8))
                // Only bitmap-backed or transition drawables are saved, at the view's current
                // pixel size; other drawable types are skipped. coverView must already be bound by
                // onCreate.
                val drawable: Drawable? = coverView!!.drawable
                if (drawable != null && (drawable is BitmapDrawable || drawable is TransitionDrawable)) {
                    AppDataUtils.saveDrawable(
                        drawable,
                        File(file.path + "/cover.jpg"),
                        coverView!!.width,
                        coverView!!.height
                    )
                }
                // The background is saved exactly as displayed, already blurred, so loadCover can
                // later show it without blurring it again.
                val bgDrawable: Drawable? = coverBgView!!.drawable
                if (bgDrawable != null && (bgDrawable is BitmapDrawable || bgDrawable is TransitionDrawable)) {
                    AppDataUtils.saveDrawable(
                        bgDrawable,
                        File(file.path + "/cover_background.jpg"),
                        coverBgView!!.width,
                        coverBgView!!.height
                    )
                }
                // Without showToast, the label update and success toast are left to the caller;
                // failure toasts are shown either way.
                if (showToast) {
                    shelfText?.text = getString(R.string.book_remove)
                    ToastUtils.show(this, "已加入到书架中")
                }
                return true
            }
            // Reached when the record is loaded but chapterId, name, author or bookId is blank.
            message = "书籍信息缺失, 无法保存至书架"
        } else {
            message = "书籍未能正确加载, 请尝试重新加载."
        }
        ToastUtils.show(this, message)
        return false
    }

    /**
     * Local files saved by saveBookToShelf win over the remote url when a guid is given. With a null
     * guid the remote url is always used.
     */
    fun loadCover(cover: String, guid: String?) {
        Log.e("FRead", "load cover: " + cover)
        // For guid G, bgPath is <bookPath>/G/cover_background.jpg when that file exists, and the
        // cover url otherwise.
        val bgPath = guid?.let {
            val file = File("${TelviNo.bookPath}$it/cover_background.jpg")
            if (file.exists()) file.path else cover
        } ?: cover
        var options: RequestOptions = RequestOptions().centerCrop()
        // A remote url never exists as a local file, so only network images get the radius-100
        // blur; a saved local background is shown as stored.
        if (!File(bgPath).exists()) {
            options = options.transform(BlurTransformation(100))
        }
        options = options.placeholder(R.drawable.store__feed_banner_book_bg1)
            .error(R.drawable.store__feed_banner_book_bg1)
        // The source's header string, or an empty string when there is no source, goes with each
        // image request.
        AppDataUtils.loadImage(
            this,
            bookSource?.header ?: "",
            bgPath,
            findViewById<ImageView>(R.id.coverBgView),
            options
        ) { }
        // Uses the same rule as the background: a saved cover.jpg is preferred over the url when a
        // guid is given.
        val coverPath = guid?.let {
            val file = File("${TelviNo.bookPath}$it/cover.jpg")
            if (file.exists()) file.path else cover
        } ?: cover
        AppDataUtils.loadImage(
            this,
            bookSource?.header ?: "",
            coverPath,
            coverView,
            RequestOptions().centerCrop()
                .placeholder(R.mipmap.general__shared__txt)
                .error(R.mipmap.general__shared__txt)
        ) { }
    }

    // Counts from 9999 up switch to the ten-thousand / hundred-million units
    fun formatWordCount(count: Int): String {
        var value = count.toDouble()
        if (value < 9999.0) {
            return "${count}字"
        }
        // index is at least 1 after the loop, so units[0] is never read.
        val units = arrayListOf(
            getString(R.string.book_ten_thousand_word),
            getString(R.string.book_ten_thousand_word),
            getString(R.string.book_hundred_million_word)
        )
        // Divides by 10000 until the quotient no longer exceeds 10000, and the number of divisions
        // picks the unit. 123456 becomes 12.3456 after one division and prints "12.3" plus
        // units[1]. 300000000 needs two divisions, 30000 then 3, and prints "3" plus units[2]. An
        // Int tops out near 21.47 after two divisions, so index never passes 2.
        var index = 0
        do {
            value /= 10000.0
            index++
        } while (value / 10000.0 > 1.0)
        // Keeps one decimal and drops a trailing ".0", so 9999 becomes 0.9999, then "1.0", then
        // "1".
        var text = String.format("%.1f", value)
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length - 2)
        }
        return text + units[index]
    }

    override fun onChaptersLoaded(list: ArrayList<*>?, code: Int) {
        // The spinner gives way to the last-chapter text after any result, success or failure.
        lastChapterText?.let { view ->
            view.postDelayed({
                loadChapterProgressBar?.isVisible = false
                lastChapterText?.isVisible = true
            }, 300L)
        }
        runOnUiThread {
            // A failed load keeps the previous chapterList, so saveToShelf still writes the last
            // good list.
            // 2 = ready (the catalogue button opens the list), -2 = chapter list failed (it retries).
            if (code == 0) {
                chapterList = list
                loadState.set(2)
            } else {
                loadState.set(-2)
            }
        }
    }

    /**
     * Success needs both code 0 and a non-null info, and all view work for it runs on the main
     * thread. The refresh spinner is stopped on every outcome, which ends a pull-to-refresh
     * started by onRefresh.
     */
    override fun onBookInfoLoaded(info: TBookInfo?, code: Int) {
        if (code == 0 && info != null) {
            runOnUiThread {
                bookInfo = info
                navigationBar?.isVisible = true
                loadState.set(1)
                appBarLayout?.setEnableScroll(true)
                loadView?.dismiss(true)
                infoMainLayout?.isVisible = true
                // The loaded info is shown and its chapter list loaded (state 1 until it arrives).
                BookInfoBinder(this, info, 0).run()
            }
        } else {
            loadState.set(-1)
            runOnUiThread {
                loadView?.showError("load failed: $code")
            }
        }
        swipeRefreshLayout?.post {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    // Returning true keeps the pull-to-refresh gesture from starting
    override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
        return parent.isRefreshing || !allowRefresh
    }

    /**
     * Binds every view and creates both loaders before onPostCreate uses them. The app bar starts
     * unscrollable and the load view shows loading until a load succeeds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_info)
        androidx.core.view.m_2.D0(this)
        ThemeHelper.applyStatusBar(this, false)

        bookIntro = getString(R.string.book_intro_none)
        // Both loaders report back to this activity through the listener interfaces it implements.
        mDetailer = BookInfoLoader(this).apply { this.listener = this@BookInfoActivity }
        chapterLoader = ChapterLoader().apply { this.listener = this@BookInfoActivity }

        navigationBar = findViewById(R.id.navigation_bar)
        tagsLayout = findViewById(R.id.tagsLayout)
        tagsList = findViewById(R.id.tagsList)
        tagsList?.apply {
            adapter = mTagsAdapter
            layoutManager = FlexboxLayoutManager(this@BookInfoActivity)
        }
        findViewById<View>(R.id.maskView)
        coverView = findViewById(R.id.coverImage)
        coverBgView = findViewById(R.id.coverBgView)

        swipeRefreshLayout = findViewById(R.id.swipeRefreshView)
        swipeRefreshLayout?.setOnRefreshListener(this)
        swipeRefreshLayout?.setOnChildScrollUpCallback(this)

        readText = findViewById(R.id.readText)
        loadView = findViewById(R.id.loadView)
        loadChapterProgressBar = findViewById(R.id.loadChapterProgressBar)
        infoBar = findViewById(R.id.infoBar)
        infoMainLayout = findViewById(R.id.infMainLayout)

        typeText = findViewById(R.id.infoTypeText)
        statusText = findViewById(R.id.infoStatusText)
        wordCountText = findViewById(R.id.infoWordsText)
        lastChapterText = findViewById(R.id.lastChapterText)
        updateText = findViewById(R.id.updateText)
        shelfText = findViewById(R.id.shelfText)
        nameText = findViewById(R.id.nameText)
        authorText = findViewById(R.id.authorName)
        introText = findViewById(R.id.introText)
        sourceNameText = findViewById(R.id.sourceNameText)
        statementText = findViewById(R.id.statementText)

        toolBarTitleView = findViewById(R.id.toolBarTitleTextView)
        appBarLayout = findViewById(R.id.mainMenuLayout)
        appBarLayout?.setEnableScroll(false)
        // Offset listener kind 1 is added here and kind 0 in onPostCreate, so both receive app bar
        // offset changes.
        appBarLayout?.addOnOffsetChangedListener(BookInfoOffsetListener(this, 1))

        // lifecycleStartedCoroutine runs in lifecycleScope, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            lifecycleStartedCoroutine()
        }

        authorText?.setOnClickListener(BookInfoClickListener(this, 2))
        loadView?.showLoading()
        readText?.setOnClickListener(BookInfoClickListener(this, 3))
        shelfText?.setOnClickListener(BookInfoClickListener(this, 4))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs after onCreate, so every view and loader already exists. It needs non-blank bookName
     * and bookAuthor extras; without them it returns and the loading view stays up. A shelf row
     * found by guid is used first, then the bookSourceList extra; with neither, an error is shown.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        intent?.also {
            appBarLayout?.addOnOffsetChangedListener(BookInfoOffsetListener(this, 0))
            findViewById<View>(R.id.sourceLayout).setOnClickListener(
                BookInfoClickListener(
                    this,
                    0
                )
            )
            findViewById<View>(R.id.catelogLayout).apply {
                setOnClickListener(BookInfoClickListener(this@BookInfoActivity, 1))
            }

            // The click listeners above are set even when the extras are missing, and bookIntro is
            // read before the name and author checks.
            if (!it.hasExtra("bookName") || !it.hasExtra("bookAuthor")) return
            val name = it.getStringExtra("bookName")
            val author = it.getStringExtra("bookAuthor")
            val cover = it.getStringExtra("bookCover")
            bookIntro = it.getStringExtra("bookIntro") ?: bookIntro
            if (name.isNullOrEmpty() || name.isBlank()) return
            if (author.isNullOrEmpty() || author.isBlank()) return
            this.bookName = name
            this.bookAuthor = author
            this.bookCover = cover ?: ""
            // Same "name-author" md5 key that saveBookToShelf stores as guid, so a saved book is
            // found here.
            val guid = HttpUtils.md5("$name-$author")
            Log.e("FRead", "book:\n")
            Log.e("FRead", name)
            Log.e("FRead", author)
            Log.e("FRead", guid)
            Log.e("FRead", "============================")
            val info = BookShelfUtils.getBookInfo(this, guid)

            loadState.set(0)

            val list = it.getParcelableArrayListExtra<TSearchInfo>("bookSourceList")
            sourceList.clear()
            if (list != null) {
                val temp = list.map { value ->
                    TBookSourceInfo().also {
                        it.host = value.host
                        it.bookId = value.bookId
                        it.lastChapter = value.lastChapter ?: "暂无最新章节"
                    }
                }
                sourceList.addAll(temp)
            }

            // Shelf path: every field comes from the stored row. The !! asserts require ruleHost
            // and bookId to be non-null and throw if the row lacks them.
            if (info != null) {
                val infoName = info.name
                val infoAuthor = info.author
                val infoCover = info.cover
                this.ruleHost = info.ruleHost!!
                this.bookId = info.bookId!!
                this.bookInfo = info
                this.bookCover = infoCover ?: bookCover

                shelfText?.text = getString(R.string.book_remove_shelf)
                nameText?.text = infoName
                authorText?.text = infoAuthor
                toolBarTitleView?.text = infoName

                val intro = info.intro ?: bookIntro
                introText?.setText(intro, TextView.BufferType.NORMAL)

                loadCover(infoCover ?: "", info.guid)

                // Each optional field shows its view only when present; a null category, status or
                // word count hides that view.
                info.category?.also { category ->
                    typeText?.isVisible = true
                    typeText?.text = info.category
                } ?: also {
                    typeText?.isVisible = false
                }

                info.status?.also { status ->
                    statusText?.isVisible = true
                    statusText?.text = status
                } ?: also {
                    statusText?.isVisible = false
                }

                info.wordCount?.also { words ->
                    wordCountText?.isVisible = true
                    // A numeric word count such as "123456" is shown as "12.3" with the
                    // ten-thousand unit. Text that does not parse as an Int, or overflows it, is
                    // shown unchanged.
                    kotlin.runCatching {
                        val count = Integer.parseInt(words)
                        wordCountText?.text = formatWordCount(count)
                    }.getOrElse {
                        wordCountText?.text = info.wordCount
                    }
                } ?: also {
                    wordCountText?.isVisible = false
                }

                if (info.tags.isNullOrEmpty()) {
                    tagsLayout?.isVisible = false
                } else {
                    tagsLayout?.isVisible = true
                    mTagsAdapter.submit(info.tags!!)
                }


                // The update line prefers the update date, falls back to the last chapter name,
                // and is empty when both are blank.
                updateText?.apply {
                    val update = info.update
                    val text: String = if (!update.isNullOrEmpty()
                        && !update.isBlank()
                    ) {
                        "${getString(R.string.book_update)}: ${info.update}"
                    } else {
                        val lastChapter = info.lastChapter
                        if (!lastChapter.isNullOrEmpty()
                            && !lastChapter.isBlank()
                        ) {
                            "${getString(R.string.book_update)}: ${info.lastChapter}"
                        } else {
                            ""
                        }
                    }
                    this.text = String.format("%s", text)
                }

                val ruleHost = info.ruleHost
                // Single quotes in the host are doubled for the SQL literal, so a'b is queried as
                // 'a''b'. The found source is stored in bookSource inside also, before the null
                // test.
                if (ruleHost != null && AppDataUtils.queryBookSource(
                        this,
                        "WHERE host='" + ruleHost.replace("'", "''") + "'"
                    ).also { source -> this.bookSource = source } == null
                ) {// 此host无法解析
                    // Unknown host: the page shows an error naming the host, stays unscrollable,
                    // and no details are requested.
                    sourceNameText?.text = getString(R.string.source_switch)
                    this.loadState.set(-1)
                    this.appBarLayout?.setEnableScroll(false)
                    loadView?.also { a ->
                        val text = String.format(getString(R.string.source_nofound), ruleHost)
                        a.showError(text)
                    }
                    this.infoMainLayout?.isVisible = false
                } else {
                    sourceNameText?.text = bookSource?.name
                    statementText.text = String.format(
                        getString(R.string.book_statement),
                        "[${bookSource?.name}]"
                    )
                    this.loadState.set(1)
                    this.appBarLayout?.setEnableScroll(true)
                    loadView?.dismiss(true)
                    this.infoMainLayout?.isVisible = true

                    // Runs on the main dispatcher, and the details for the stored host and book id
                    // are requested only after PostCreateChain returns.
                    CoroutineScope(Dispatchers.Main).launch {
                        // The shelf's own chapter list first, then the book's details from its source.
                        PostCreateChain(info)
                        mDetailer.selectHost(this@BookInfoActivity.ruleHost)
                        mDetailer.parse(System.currentTimeMillis(), info.bookId)
                    }.start()
                }
            } else if (!list.isNullOrEmpty()) {
                navigationBar?.isVisible = false
                infoMainLayout?.isVisible = false
                Log.e("FRead", "adds: " + list.map { value -> value.host })
                shelfText?.text = getString(R.string.book_add_shelf)
                val first = list[0]
                val searchName = first.name
                val searchAuthor = first.url
                val searchCover = first.tags
                this.bookCover = searchCover ?: bookCover
                // Name and author must both be non-blank; otherwise nothing more is filled in and
                // the loading view stays up.
                if (!searchName.isNullOrEmpty() && !searchName.isBlank()
                    && !searchAuthor.isNullOrEmpty() && !searchAuthor.isBlank()
                ) {
                    nameText?.text = searchName
                    authorText?.text = searchAuthor
                    toolBarTitleView?.text = searchName

                    first.category?.also { category ->
                        typeText?.isVisible = true
                        typeText?.text = category
                    } ?: also {
                        typeText?.isVisible = false
                    }

                    first.cover?.also { status ->
                        statusText?.isVisible = true
                        statusText?.text = status
                    } ?: also {
                        statusText?.isVisible = false
                    }

                    first.wordCount?.also { words ->
                        wordCountText?.isVisible = true
                        kotlin.runCatching {
                            val count = Integer.parseInt(words)
                            wordCountText?.text = formatWordCount(count)
                        }.getOrElse {
                            wordCountText?.text = first.wordCount
                        }
                    } ?: also {
                        wordCountText?.isVisible = false
                    }

                    if (first.results.isNullOrEmpty()) {
                        tagsLayout?.isVisible = false
                    } else {
                        tagsLayout?.isVisible = true
                        mTagsAdapter.submit(first.results as List<String>)
                    }

                    updateText?.apply {
                        val update = first.update
                        val text: String = if (!update.isNullOrEmpty()
                            && !update.isBlank()
                        ) {
                            "${getString(R.string.book_update)}: ${first.update}"
                        } else {
                            val lastChapter = first.lastChapter
                            if (!lastChapter.isNullOrEmpty()
                                && !lastChapter.isBlank()
                            ) {
                                "${getString(R.string.book_update)}: ${first.lastChapter}"
                            } else {
                                ""
                            }
                        }
                        this.text = String.format("%s", text)
                    }

                    // lastChapterText is only filled on this path; the shelf path leaves it as it
                    // is.
                    lastChapterText?.text = first.lastChapter ?: ""

                    val intro = first.intro ?: bookIntro
                    introText?.setText(intro, TextView.BufferType.NORMAL)

                    loadCover(searchCover ?: "", null)

                    // The lookup uses the second entry's host, quoted the same way as on the shelf
                    // path.
                    val source = AppDataUtils.queryBookSource(
                        this,
                        "WHERE host='" + list[1].host?.replace("'", "''") + "'"
                    )
                    this.bookSource = source
                    if (source == null) {
                        loadView?.showError("错误: 未能找到解析本书籍的源")
                        this.loadState.set(-1)
                    } else {
                        sourceNameText?.text = source.name
                        statementText.text = String.format(
                            getString(R.string.book_statement),
                            "[${bookSource?.name}]"
                        )
                        // Here the source is set directly rather than through selectHost. ruleHost
                        // and bookId are stored after parse, so onRefresh reloads from the same
                        // entry.
                        mDetailer.source = bookSource!!
                        val result = mDetailer.parse(System.currentTimeMillis(), list[1].bookId)
                        this.ruleHost = list[1].host
                        this.bookId = list[1].bookId
                        Log.e("FRead", "details result=$result")
                    }
                }
            } else {
                // There is no shelf row and no search list, so only an error is shown and
                // loadState stays 0.
                loadView?.showError("错误: 未能加载本书籍源")
                Log.e("FRead", "未能加载本书籍书源列表")
            }
        } ?: also {
            Log.e("FRead", "intent is null")
        }
    }

    /**
     * The status bar is reapplied on every resume, and the app bar's top margin is reset to the
     * status bar height to match.
     */
    override fun onPostResume() {
        super.onPostResume()
        ThemeHelper.applyStatusBar(this, false)
        appBarLayout?.also {
            (it.layoutParams as CoordinatorLayout.LayoutParams).topMargin =
                ThemeHelper.statusBarHeight(this)
        }
        // The scrolling view is sized without the app bar's top margin: it gives up as much at
        // the bottom so its end stays inside the window.
        swipeRefreshLayout?.also {
            (it.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin =
                ThemeHelper.statusBarHeight(this)
        }

        // The shelf label is recomputed from name and author on each resume, so it follows shelf
        // changes made while this screen was paused.
        if (BookShelfUtils.existsByNameAndAuthor(this, bookName, bookAuthor)) {
            shelfText?.text = getString(R.string.book_remove_shelf)
        } else {
            shelfText?.text = getString(R.string.book_add_shelf)
        }


    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Puts the page back into its loading state and requests details again with the stored
     * ruleHost and bookId. onBookInfoLoaded reverses these steps and stops the refresh spinner,
     * and onChaptersLoaded hides the chapter spinner.
     */
    override fun onRefresh() {
        navigationBar?.isVisible = false
        lastChapterText?.isVisible = false
        loadChapterProgressBar?.isVisible = true
        loadState.set(0)
        appBarLayout?.setEnableScroll(false)
        infoMainLayout?.isVisible = false
        loadView?.showLoading()
        mDetailer.selectHost(ruleHost)
        mDetailer.parse(System.currentTimeMillis(), bookId)
    }

    companion object {
        @JvmField
        val defaultFlag = 0
    }
}

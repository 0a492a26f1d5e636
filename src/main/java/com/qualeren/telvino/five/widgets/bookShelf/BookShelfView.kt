/*
 * Shows the shelf as a RecyclerView of book and group entries loaded by BookShelfUtils queries
 * into mBookList, which the adapter and BookShelfUpdater read back. Other screens reach it through
 * the companion, which posts guids or lists to named channels from CommonUtils.obtainNamedLock.
 * The view observes those channels between attach and detach, and each channel feeds a
 * BookShelfUpdater built with its own number. Update checks mark rows as updating and refreshItem
 * redraws them as states arrive. Select mode swaps each row's card and menu for a checkbox whose
 * state lives in the entry's checked flag. Visible rows are changed in place through their view
 * holders, off-screen rows through adapter notifications.
 */
package com.qualeren.telvino.five.widgets.bookShelf

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.j1_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.AppDataUtils
import app.shelf.BookShelfHelper
import app.core.AppContextHolder
import app.bookshelf.BookShelfUtils
import app.bridge.DispatchLambda
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.ui.SpacingItemDecoration
import com.qualeren.telvino.five.widgets.LoadView
import app.display.AppUtils
import app.util.CommonUtils
import app.http.ObservableList
import app.book.ServiceActions
import app.bookshelf3.BookItemListener
import app.bookshelf3.BookShelfAdapter
import app.bookshelf3.BookShelfUpdater
import app.bookshelf3.BookShelfViewHolder
import shelf.BookUpdateState
import app.bookshelf3.GridItemViewHolder
import app.bookshelf3.ItemPressListener
import app.bookshelf3.ListItemViewHolder
import app.bookshelf3.ShelfStyle
import task.DelayedTask
import app.seltenia.BookUpdateEvent

class BookShelfView(context: Context, attrs: AttributeSet?) : BookRecyclerView(context, attrs), BookItemListener {

    companion object : BookShelfHelper {
        /**
         * Every channel name below starts with this prefix; it is the name of BookRecyclerView,
         * not of this class, so senders and receivers must both build names from it.
         */
        @JvmField val classPrefix = BookRecyclerView::class.java.name
        /** classPrefix under the name other screens read. */
        @JvmField val KEY_PREFIX = classPrefix
        @JvmField val EVENT_PREFIX = classPrefix

        /**
         * The companion itself, held in a static field so Java callers can use the BookShelfHelper
         * methods without an instance.
         */
        @JvmField
        val sharedHelper: BookShelfHelper = this

        /**
         * refreshBook and postBookMoveToFirst both post to the bookUpdateInfo channel, not to
         * moveToFirst.
         */
        override fun refreshBook(guid: String) = postBookUpdateInfo(guid)

        /** The comic reader's name: the book's shelf entry is reloaded after reading. */
        @JvmStatic
        fun postBookMoveToFirst(guid: String) = postBookUpdateInfo(guid)

        override fun postRemoveBook(guid: String) = removeBook(guid)

        @JvmStatic
        fun removeBook(guid: String) {
            // Delivered to the BookShelfUpdater built with 8 in onAttachedToWindow.
            CommonUtils.obtainNamedLock("$classPrefix.removeBook").post(guid)
        }

        /** An empty list asks updateBooks to check every book of the shelf. */
        @JvmStatic
        override fun postBookUpdate() {
            CommonUtils.obtainNamedLock("$classPrefix.bookUpdate").post(ArrayList<String>())
        }

        /** Reloads the shelf entry of a guid, or of a group given as "gp:" plus its name. */
        @JvmStatic
        override fun postBookUpdateInfo(guid: String) {
            CommonUtils.obtainNamedLock("$classPrefix.bookUpdateInfo").post(guid)
        }

        @JvmStatic
        fun loadBookList(view: BookShelfView, group: String) {
            val size = view.mBookList.size
            view.getAdapter()?.notifyItemRangeRemoved(0, size)
            view.mBookList.clear()
            // currentGroup is reset here and set again only for a "gp:" group, so it is empty for
            // every other list.
            view.currentGroup = ""
            var list: ArrayList<TBookInfo>
            // Each branch sets listType to a code listed on that field and builds a selection for
            // queryBookInfos; the ordered ones put the most recently read first.
            when (group) {
                "all" -> {
                    view.listType = 0
                    list = ArrayList()
                    // Groups come first, one entry per key of getGroupedGuids carrying a copy of
                    // its guid list in books; books with a null or empty groupName follow.
                    val groupedGuids = BookShelfUtils.getGroupedGuids(view.context)
                    for ((key, value) in groupedGuids) {
                        val groupInfo = TBookInfo()
                        groupInfo.name = key
                        groupInfo.isGroup = true
                        val books = ArrayList<String>()
                        books.addAll(value)
                        groupInfo.books = books
                        list.add(groupInfo)
                    }
                    list.addAll(BookShelfUtils.queryBookInfos(
                        view.context, "(" + "groupName is null or groupName == ''" + ") order by " + "lastReadDate" + " DESC "
                    ))
                }
                "book" -> {
                    view.listType = 5
                    // Types 0, 1 and 2 form the text-book list; the comic list below takes type 3.
                    list = BookShelfUtils.queryBookInfos(
                        view.context, "(" + "type=" + 2 + " OR " + "type" + " = " + 0 + " OR " + "type" + " = " + 1 + ") order by " + "lastReadDate" + " DESC"
                    )
                }
                "comic" -> {
                    Log.e("FRead", "加载tmd漫画")
                    view.listType = 6
                    val SelectSql = "type=" + 3 + " order by " + "lastReadDate" + " DESC"
                    list = BookShelfUtils.queryBookInfos(view.context, SelectSql)
                }
                "local" -> {
                    view.listType = 3
                    // A null local column counts as local in this list.
                    val SelectSql = "(" + "local" + "=" + 1 + " OR " + "local" + " is null" + ") order by " + "lastReadDate" + " DESC"
                    list = BookShelfUtils.queryBookInfos(view.context, SelectSql)
                }
                else -> {
                    view.listType = 0
                    if (group.startsWith("gp:")) {
                        view.listType = 4 //loading group
                        // For example "gp:Fantasy" gives "Fantasy", and a name such as O'Neil goes
                        // into the clause as 'O''Neil'.
                        val gpName = group.replace("gp:", "")
                        view.currentGroup = gpName
                        // 单引号需转义，避免分组名破坏查询语句
                        val SelectSql = " groupName=" + "'" + gpName.replace("'", "''") + "'" + " order by " + "lastReadDate" + " DESC"
                        list = BookShelfUtils.queryBookInfos(view.context, SelectSql)
                    } else {
                        // Any other value, an empty string included, passes no selection to
                        // queryBookInfos.
                        list = BookShelfUtils.queryBookInfos(view.context, null)
                    }
                }
            }
            view.mBookList = list
            if (list.isEmpty()) {
                // The parent must be a View holding R.id.loadView; it shows the empty message when
                // nothing matched and is hidden otherwise.
                val loadView = (view.parent as View).findViewById<LoadView>(R.id.loadView)
                LoadView.showError(loadView, "本目录下没有任何书籍", 2)
            } else {
                val loadView = (view.parent as View).findViewById<LoadView>(R.id.loadView)
                loadView.hide(true)
            }

            view.getAdapter()?.notifyItemRangeInserted(0, view.mBookList.size)
        }
    }

    /**
     * Overwritten in init with the spare width per column.
     */
    var columnWidth = 15f
    /**
     * Channel name to the observer this view added, so each name is observed once and every
     * observer can be removed on detach.
     */
    private val liveDataObservers = HashMap<String, Observer<Any>>()
    @JvmField val mInflater: LayoutInflater = LayoutInflater.from(context)
    var shelfStyle: ShelfStyle = ShelfStyle.GRID
        private set
    /**
     * Holds positions in mBookList as Ints; selectList maps them back to entries.
     */
    val selectIdxList = ObservableList(DispatchLambda(this, 14))

    //带checkedState的列表
    var mBookList: ArrayList<TBookInfo> = ArrayList()
    /** mBookList under the name BookShelfUpdater reads. */
    val bookList: ArrayList<TBookInfo> get() = mBookList
    private val adapter: BookShelfAdapter
    private var spanCount = 1
    /** View type of book items; groups are type 0. */
    @JvmField val bookViewType = 1
    var currentGroup = ""
    @JvmField var listType = 0 //0 : 正常列表 3: 本地书籍 4: 已加载的分组列表 5: 文本列表 6: 漫画列表
    /** enableCheck under the name MainActivity reads. */
    val isSelectMode: Boolean get() = enableCheck

    /**
     * Switching select mode either way clears every checked flag; isSelectMode reads this value.
     */
    var enableCheck: Boolean = false
        set(value) {
            if (field == value) return
            field = value

            // Visible rows are reset and redrawn in place through their view holders; rows off
            // screen are reset and rebound by the adapter.
            var start = (layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
            val lastPos = (layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition() ?: 0
            for (i in mBookList.indices) {
                if (start > i || i > lastPos) {
                    mBookList[i].checked = false
                    getAdapter()?.notifyItemChanged(i)
                } else {
                    mBookList[i].checked = false
                    // A visible position without a holder keeps only the cleared flag.
                    val vh = findViewHolderForLayoutPosition(i)
                    if (vh != null) {
                        vh as BookShelfViewHolder
                        vh.checkBox.setChecked(false, false)
                        if (value) {
                            vh.checkBox.setVisibility(View.VISIBLE)
                            vh.card.setVisibility(View.GONE)
                            vh.updatingView.visibility = View.GONE
                            vh.menuView.visibility = View.GONE
                        } else {
                            vh.menuView.visibility = View.VISIBLE
                            vh.checkBox.visibility = View.GONE
                            // Leaving select mode, the card stays hidden for groups and for books
                            // still updating, where updatingView shows instead.
                            vh.card.visibility = if (mBookList[i].isGroup || mBookList[i].isUpdateing) View.GONE else View.VISIBLE
                            vh.updatingView.visibility = if (mBookList[i].isUpdateing) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
    /**
     * Built fresh on each read, one entry per index in selectIdxList.
     */
    val selectList: List<TBookInfo>
        get() {
            //通过选择列表获取book对象列表
            val ret = ArrayList<TBookInfo>()
            for (i in selectIdxList) {
                ret.add(mBookList[i as Int])
            }
            return ret
        }
    var onItemListener: BookItemListener? = null

    init {
        // Three tiles a row, as the grid that shelfStyle starts in (setShelfStyle skips the style in effect)
        layoutManager = GridLayoutManager(context, 3)
        adapter = BookShelfAdapter(this)
        setAdapter(adapter)
        addItemDecoration(SpacingItemDecoration(this, 3))
        addOnItemTouchListener(ItemPressListener(context, this))
        // If dpToPx gives 309 px for 103 dp, a 1080 px screen leaves (1080 − 3 × 309) / 3 = 51 px
        // per column.
        val iconWidth = AppUtils.dpToPx(context, 103)
        val width = AppUtils.getScreenSize(context)[0]
        columnWidth = (width - iconWidth * 3f) / 3
        // Registered at construction; since registerEvent keys by name, the attach-time
        // registration of this channel is skipped until a detach empties the map.
        registerEvent(classPrefix + ".addBook", TBookInfo::class.java, BookShelfUpdater(this, 0))
    }


    fun getBookAt(idx: Int): TBookInfo {
        return mBookList[idx]
    }



    /**
     * The first callback registered under a name stays until onDetachedFromWindow; later calls
     * with that name do nothing, whatever callback they pass.
     */
    fun registerEvent(name: String, type: Class<*>, callback: (Any?) -> Unit) {
        // 防止同一事件重复注册
        if (!liveDataObservers.containsKey(name)) {
            // 包装回调为Observer
            val observer = Observer<Any> { ary -> callback.invoke(ary) }
            // 记录监听器，便于解除注册
            liveDataObservers[name] = observer
            // 注册监听器
            CommonUtils.obtainNamedLock(name).observeForever(observer)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //书籍更新检查回调
        registerEvent("book_update_check", BookUpdateEvent::class.java, BookShelfUpdater(this, 1))
        //更新BookUpdateInfo回调
        registerEvent(classPrefix + ".bookUpdateInfo", String::class.java, BookShelfUpdater(this, 2))
        //更新新章节状态回调
        registerEvent(classPrefix + ".bookUpdateState", BookUpdateState::class.java, BookShelfUpdater(this, 3))
        //书籍更新回调
        registerEvent(classPrefix + ".bookUpdate", ArrayList::class.java, BookShelfUpdater(this, 4))
        //将指定书籍移动到第一位
        registerEvent(classPrefix + ".moveToFirst", String::class.java, BookShelfUpdater(this, 5))
        //通过guid添加书籍
        registerEvent(classPrefix + ".addBookGuid", String::class.java, BookShelfUpdater(this, 6))
        //添加书籍
        registerEvent(classPrefix + ".addBook", TBookInfo::class.java, BookShelfUpdater(this, 7))
        //将书籍移除
        registerEvent(classPrefix + ".removeBook", String::class.java, BookShelfUpdater(this, 8))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Each observer is removed from the channel it was added to, so the channels no longer
        // reach this view after it leaves the window.
        for (k in HashSet(liveDataObservers.keys)) {
            val observer = liveDataObservers[k]
            if (observer != null) {
                // 解除该监听器
                CommonUtils.obtainNamedLock(k).removeObserver(observer)
            }
        }
        // 清空本类的监听器哈希表
        liveDataObservers.clear()
    }

    override fun onItemReleased(holder: RecyclerView.ViewHolder) {

    }

    override fun onItemPressed(holder: RecyclerView.ViewHolder) {


    }

    override fun onItemLongPressed(holder: RecyclerView.ViewHolder, pos: Int) {
        // Only long presses are passed on to onItemListener; press, release and click do nothing
        // here.
        onItemListener?.onItemLongPressed(holder, pos)
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder, pos: Int) {

    }

    fun reloadWithAnimation(cmd: String, position: Int, anim: Boolean) {
        if (anim) {
            // When animating, the list loads in the hide callback after the 150 ms hide; otherwise
            // it loads at once.
            AppDataUtils.hideViewThen(context, R.anim.bookshelf_style_switch_out, this, 150L, false) { loadBookList(this, cmd) }
        } else {
            loadBookList(this, cmd)
        }
        if (anim) {
            // Only on the animated path, DelayedTask gets the position and 6 half a second later.
            postDelayed(DelayedTask(position, 6, this), 500L)
        }
    }

    /**
     * Collects the non-local guids to check, marks their rows as updating through refreshItem(i,
     * 0), then starts one update check for all of them.
     */
    fun updateBooks(bookGuids: ArrayList<String>) {
        //收集非本地书籍的guid并启动更新检查
        var size = mBookList.size
        val updateGuids = ArrayList<String>()
        Log.e("FRead", "fucker update size: " + bookGuids.isEmpty().toString() + ", " + bookGuids.size)
        var guids = bookGuids
        // A guid repeated in the input is added to updateGuids once per repeat.
        if (guids.isEmpty()) {
            val tmp = ArrayList<String>(mBookList.size)
            for (i in mBookList) {
                tmp.add(i.guid)
            }
            guids = tmp
        }
        for (i in 0 until size) {
            for (guid in guids) {
                val bookInfo = mBookList[i]
                if (guid == bookInfo.guid) {
                    // A local entry ends the guid scan for that row, so it is never marked.
                    if (bookInfo.localBook) break
                    // A group is checked through its members, each looked up in the store; only
                    // non-local members found there are sent.
                    if (bookInfo.isGroup) {
                        //组内非本地书籍加入更新列表
                        val gpUpdateBookGuid = ArrayList<String>()
                        val books = bookInfo.books
                        if (books != null) {
                            for (g in books) {
                                val b = BookShelfUtils.getBookInfo(context, g)
                                if (b != null) {
                                    if (!b.localBook) {
                                        gpUpdateBookGuid.add(b.guid)
                                    }
                                }
                            }
                        }
                        // A group whose members are all local or missing from the store stays
                        // unmarked.
                        if (gpUpdateBookGuid.isNotEmpty()) {
                            bookInfo.isUpdateing = true
                            //刷新列表
                            refreshItem(i, 0)
                            updateGuids.addAll(gpUpdateBookGuid)
                        }
                    } else {
                        updateGuids.add(bookInfo.guid)
                        bookInfo.isUpdateing = true
                        //刷新列表
                        refreshItem(i, 0)
                    }
                }
            }
        }
        // Called even when updateGuids is empty, with the application context rather than the
        // view's.
        ServiceActions.startUpdateCheck(AppContextHolder.getAppContext(), updateGuids)
    }

    fun onBookUpdated(position: Int, state: Int) = refreshItem(position, state)

    /**
     * State 0 means an update has started: the visible row swaps its card for updatingView. Any
     * other state reloads the entry from BookShelfUtils and redraws progress, state tag and card
     * colour. Off-screen rows are only reloaded and rebound, whatever the state. Does nothing in
     * select mode.
     */
    fun refreshItem(position: Int, state: Int) {
        if (enableCheck) return
        val start = (layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        val lastPos = (layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition() ?: 0
        var bookInfo: TBookInfo
        if (start <= position && position <= lastPos) {
            // A visible position with no laid-out holder is skipped.
            val vh = findViewHolderForLayoutPosition(position) ?: return
            vh as BookShelfViewHolder
            bookInfo = mBookList[position]
            val loadingView = vh.updatingView
            val mainView = vh.card
            if (state == 0) {
                mainView.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
            } else {
                if (!bookInfo.isGroup) {
                    mainView.visibility = View.VISIBLE
                }
                loadingView.visibility = View.GONE
                val updated = BookShelfUtils.getBookInfo(context, bookInfo.guid)
                // When the store lacks the guid, the old entry is kept and only the tag and colour
                // below are redrawn.
                if (updated != null) {
                    bookInfo = updated
                    mBookList[position] = bookInfo
                    //更新阅读进度与最新章节
                    val progress = vh.progressText
                    if (vh is GridItemViewHolder) {
                        // 更新阅读进度
                        if (bookInfo.lastReadChapterIndex >= 0) {
                            // Example: index 49 of 200 chapters gives 50 / 200 × 100 = 25.00,
                            // formatted "已读 25.00", trimmed to "已读 25" and shown as "已读 25%"; 12.5
                            // stays "已读 12.50%".
                            var percent = String.format("已读 %.2f", (bookInfo.lastReadChapterIndex + 1).toFloat() / bookInfo.chapterCount.toFloat() * 100f)
                            //去处.00
                            if (percent.contains(".00")) percent = percent.replace(".00", "")
                            progress.text = percent + "%"
                        } else {
                            progress.text = "未阅读"
                        }
                    } else if (vh is ListItemViewHolder) {
                        if (bookInfo.lastReadChapterIndex >= 0) {
                            //更新阅读进度
                            var percent = String.format("已读 %.2f", (bookInfo.lastReadChapterIndex + 1).toFloat() / bookInfo.chapterCount.toFloat() * 100f)
                            //去处.00
                            if (percent.contains(".00")) percent = percent.replace(".00", "")
                            // Remaining chapters count the current one: 200 − 49 = 151.
                            progress.text = "$percent% | 剩余 ${(bookInfo.chapterCount - bookInfo.lastReadChapterIndex)} 章"
                            //更新最新章节
                            val lastChapterName = bookInfo.lastChapter
                            if (lastChapterName.isNullOrEmpty() || lastChapterName.isBlank()) {
                                vh.latestText.text = "最近暂无更新"
                            } else {
                                vh.latestText.text = "最新：" + bookInfo.lastChapter
                            }
                        } else {
                            progress.text = "未阅读"
                        }
                    }
                }

                //更新连载标签
                if (TelviNo.lookupTable.containsKey(bookInfo.guid)) {
                    // An entry in TelviNo.lookupTable takes the place of the status text.
                    val text = TelviNo.lookupTable[bookInfo.guid] as CharSequence?
                    vh.stateText.text = text
                } else {
                    vh.stateText.text = bookInfo.status ?: "连载"
                }
                // Only a status of null, empty, 连载 or 连载中 on a guid found in lookupTable gets
                // colorOnPrimary; every other book falls through to book_state_end.
                when (bookInfo.status) {
                    null, "连载", "连载中", "" -> {
                        if (TelviNo.lookupTable.containsKey(bookInfo.guid)) {
                            val colorRes = TypedValue()
                            context.theme.resolveAttribute(R.attr.colorOnPrimary, colorRes, true)
                            var color = colorRes.data
                            // 255 × 0.9 = 229.5 truncates to 229 (0xE5); the colour's own alpha is
                            // masked off and replaced, giving 0xE5RRGGBB, and the clamp leaves 229
                            // unchanged.
                            val alpha = (255 * 0.9f).toInt()
                            color = color and 0x00FFFFFF
                            val alphaColor = Math.min(255, Math.max(0, alpha))
                            color = color or (alphaColor shl 24)
                            mainView.setCardBackgroundColor(color)
                            // Returning skips the book_state_end colour below.
                            return
                        }
                    }
                }
                val colorRes = TypedValue()
                context.theme.resolveAttribute(R.attr.book_state_end, colorRes, true)
                mainView.setCardBackgroundColor(colorRes.data)
            }
        } else {

            // If the store lacks the guid, the off-screen entry is left as it was and nothing is
            // rebound.
            bookInfo = BookShelfUtils.getBookInfo(context, mBookList[position].guid) ?: return
            mBookList[position] = bookInfo
            getAdapter()?.notifyItemChanged(position)
        }
    }

    /**
     * Does nothing outside select mode; visible rows are set in place and kept in select layout,
     * others are rebound.
     */
    fun setCheckAll(isCheck: Boolean) {
        if (!enableCheck) return
        val start = (layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        val lastPos = (layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition() ?: 0
        for (i in mBookList.indices) {
            if (start > i || i > lastPos) {
                mBookList[i].checked = isCheck
                getAdapter()?.notifyItemChanged(i)
            } else {
                mBookList[i].checked = isCheck
                val vh = findViewHolderForLayoutPosition(i)
                if (vh != null) {
                    vh as BookShelfViewHolder
                    vh.checkBox.setChecked(isCheck, false)
                    vh.checkBox.visibility = View.VISIBLE
                    vh.card.visibility = View.GONE
                    vh.updatingView.visibility = View.GONE
                    vh.menuView.visibility = View.GONE
                }
            }
        }
    }

    fun setItemChecked(pos: Int, saveState: Boolean, withAnim: Boolean) {
        if (!enableCheck) return
        // Positions past the end are ignored; the flag is stored before the view is touched, so a
        // later rebind shows it even when the holder is missing.
        if (pos >= mBookList.size) return
        mBookList[pos].checked = saveState
        val start = (layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition() ?: 0
        val lastPos = (layoutManager as LinearLayoutManager?)?.findLastVisibleItemPosition() ?: 0
        val vh: BookShelfViewHolder
        if (start <= pos && pos <= lastPos) {
            vh = findViewHolderForLayoutPosition(pos) as BookShelfViewHolder? ?: return
            vh.checkBox.setChecked(saveState, withAnim)
        } else {
            getAdapter()?.notifyItemChanged(pos)
        }
    }

    fun setShelfStyle(style: ShelfStyle, anim: Boolean) {
        if (shelfStyle == style) return
        shelfStyle = style
        // The hide lasts 250 ms, or 0 when anim is false; j1_2 goes where reloadWithAnimation
        // passes its after-hide action.
        AppDataUtils.hideViewThen(context, R.anim.bookshelf_style_switch_out, this, if (anim) 250L else 0L, false, j1_2(this, style, anim))
    }
}

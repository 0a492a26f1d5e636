/*
 * Applies one kind of bookshelf change to a BookShelfView, chosen by the type fixed at
 * construction. invoke takes an untyped payload and casts it to what that type expects: a
 * TBookInfo, a BookUpdateEvent, a String identifier or a list of strings. Most branches edit the
 * view's mBookList or bookList in place and then tell the view's adapter which positions changed,
 * so each list edit and its notification must stay in step. Update tracking is shared with
 * TelviNo: update events remove guids from updatingBooks, and group flags are read from registry
 * keys. A group entry is addressed as "gp:" followed by its name, and a single book by its guid.
 */
package app.bookshelf3

import android.util.Log
import android.view.View
import app.seltenia.BookUpdateEvent
import app.bookshelf.BookShelfUtils
import app.core.AppContextHolder
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.widgets.LoadView
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView

/**
 * type picks the branch that invoke runs; a payload of the wrong class for that branch makes the
 * cast throw.
 */
class BookShelfUpdater constructor(private val view: BookShelfView, private val type: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                // This branch appends to mBookList without notifying the adapter.
                val it = o as TBookInfo
                val bookList = this.view.mBookList
                // Only books matching the current shelf filter are added
                when (this.view.listType) {
                    0 -> bookList.add(it)
                    1 -> if (it.status?.contains("连载") == true) bookList.add(it)
                    2 -> if (it.status == "完结" || it.status == "完本" || it.status == "全本") bookList.add(it)
                    3 -> if (it.localBook) bookList.add(it)
                }
            }
            1 -> {
                val event = o as BookUpdateEvent
                // The first key gives state 0 and the second state 1; any other key, the third
                // listed one included, returns before the shelf is touched.
                val state = when (event.key) {
                    "{92BD92A3-6E09-FB97-3126-84DF465E294F}" -> 0
                    "{7200E25E-9A3E-EEF2-8735-A68CA8F10622}" -> 1
                    "{35215713-98D9-1772-21E8-CDA688194716}" -> return
                    else -> return
                }
                // A row whose guid matches is refreshed directly, while every group row is
                // re-evaluated on each event, whether or not the event's guid belongs to it.
                this.view.bookList.forEachIndexed { index, info ->
                    val guid = event.guid
                    if (info.guid == guid) {
                        info.isUpdateing = false
                        // State 0 also drops the guid from TelviNo.updatingBooks; both states pass
                        // their number to onBookUpdated for that row.
                        if (state == 0) {
                            if (TelviNo.updatingBooks.contains(guid)) {
                                TelviNo.updatingBooks.remove(guid)
                            }
                            this.view.onBookUpdated(index, 0)
                        } else if (state == 1) {
                            this.view.onBookUpdated(index, 1)
                        }
                    } else if (info.isGroup) {
                        val books = info.books
                        if (books != null) {
                            // Reset first, so the group stays updating only while one of its books
                            // is still in TelviNo.registry.
                            info.isUpdateing = false
                            // A group stays updating while any of its books is still being updated
                            for (book in books) {
                                if (TelviNo.registry.containsKey(book)) {
                                    info.isUpdateing = true
                                }
                            }
                            Log.e("FRead", "分组更新完毕")
                            // The guid removed from updatingBooks here is the event's guid, not
                            // one of the group's books.
                            if (state == 0) {
                                if (TelviNo.updatingBooks.contains(guid)) {
                                    TelviNo.updatingBooks.remove(guid)
                                }
                                this.view.onBookUpdated(index, 0)
                            } else if (state == 1) {
                                this.view.onBookUpdated(index, 1)
                            }
                        }
                    }
                }
            }
            2 -> {
                // The payload is either "gp:" plus a group name or a plain book guid.
                val bookUrl = o as String
                var text = bookUrl
                if (bookUrl.startsWith("gp:", false)) {
                    // This removes every "gp:" in the string, so "gp:Novels" becomes "Novels".
                    text = text.replace("gp:", "", false)
                }
                // The prefix is tested on bookUrl because text has already lost it.
                if (bookUrl.startsWith("gp:", false)) {
                    this.view.bookList.forEachIndexed { i, info ->
                        if (info.name == text) {
                            // Reloads the group's member guids, then marks the group as updating
                            // if any registry key contains "gp:" plus its name; this branch only
                            // ever sets the flag.
                            info.books = BookShelfUtils.getGuidsByGroup(this.view.context, text)
                            TelviNo.registry.forEach { k, _ ->
                                if (k.contains("gp:${info.name}")) {
                                    info.isUpdateing = true
                                }
                            }
                            Log.e("FRead", "更新分组 " + info.isUpdateing)
                            this.view.adapter?.notifyItemChanged(i)
                        }
                    }
                } else {
                    this.view.bookList.forEachIndexed { i, info ->
                        if (info.guid == text) {
                            // The row is replaced by a freshly loaded TBookInfo; if loading
                            // returns null, the old entry and its display stay as they were.
                            val newBook = BookShelfUtils.getBookInfo(this.view.context, info.guid)
                            if (newBook != null) {
                                this.view.bookList[i] = newBook
                                this.view.adapter?.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
            3 -> {
                // This handler's argument never reaches it with a usable value
                throw NullPointerException()
            }
            4 -> {
                // The payload goes to updateBooks through an unchecked generic cast.
                this.view.updateBooks(o as ArrayList<String>)
            }
            5 -> {
                // The payload is a guid; the matching book gets its reading progress reloaded and
                // is moved ahead of the other books, just after the groups.
                val bookUrl = o as String
                val size = this.view.mBookList.size
                var idx = 0
                // size is read once, which holds because the loop breaks after the first match.
                while (idx < size) {
                    if (this.view.mBookList[idx].guid != bookUrl) {
                        idx++
                        continue
                    }
                    val newBook = BookShelfUtils.getBookInfo(this.view.context, bookUrl)
                    if (newBook != null) {
                        // Only the three progress fields are copied, so the existing object and
                        // its other state, isUpdateing included, stay in the list.
                        this.view.mBookList[idx].chapterCount = newBook.chapterCount
                        this.view.mBookList[idx].lastReadChapterIndex = newBook.lastReadChapterIndex
                        this.view.mBookList[idx].lastReadChapter = newBook.lastReadChapter
                    }
                    // A book already at index 0 is only redrawn, not moved.
                    if (idx == 0) {
                        this.view.adapter?.notifyItemChanged(idx)
                    } else {
                        // Move the book to the first position after the groups
                        var insertAt = 0
                        // insertAt becomes the number of leading group rows; with groups at 0 and
                        // 1 and the book at 5, insertAt is 2.
                        while (insertAt < this.view.mBookList.size && this.view.mBookList[insertAt].isGroup) ++insertAt

                        this.view.scrollToPosition(0)
                        val info = this.view.mBookList[idx]
                        // Removing first and then inserting shifts the rows between the two
                        // positions down by one, e.g. rows 2 to 4 become 3 to 5.
                        this.view.mBookList.removeAt(idx)
                        this.view.mBookList.add(insertAt, info)
                        this.view.adapter?.notifyItemMoved(idx, insertAt)
                        // The count passed is min(idx + 1, size); with idx 5 and 8 rows, 6 rows
                        // from insertAt 2 are refreshed.
                        this.view.adapter?.notifyItemRangeChanged(insertAt, Integer.min(idx + 1, this.view.mBookList.size))
                    }
                    break
                }
            }
            6 -> {
                val bookUrl = o as String
                // The book is loaded by guid through the application context; a null result leaves
                // the shelf unchanged.
                val book = BookShelfUtils.getBookInfo(AppContextHolder.getAppContext(), bookUrl)
                if (book != null) {
                    // A null, "连载" or "连载中" status shows under listType 0 or 1, and any other
                    // status under 0 or 2; listType 3 never receives the book here.
                    when (book.status) {
                        null, "连载", "连载中" -> {
                            if (this.view.listType == 1 || this.view.listType == 0) {
                                val bookList = this.view.mBookList
                                bookList.add(book)
                                this.view.adapter?.notifyItemInserted(bookList.size - 1)
                            }
                        }
                        else -> {
                            if (this.view.listType == 2 || this.view.listType == 0) {
                                val bookList = this.view.mBookList
                                bookList.add(book)
                                this.view.adapter?.notifyItemInserted(bookList.size - 1)
                            }
                        }
                    }
                    this.view.adapter?.notifyItemRangeChanged(0, this.view.mBookList.size)
                    // The LoadView is looked up in the parent, which must be a View; it shows the
                    // empty message when no rows remain and hides otherwise.
                    val loadView = (this.view.parent as View).findViewById<LoadView>(R.id.loadView)
                    if (this.view.mBookList.isEmpty()) {
                        loadView.showError("本目录下没有任何书籍", 2)
                    } else {
                        loadView.hide(true)
                    }
                }
            }
            7 -> {
                // The lookup only decides whether the book is added; the object passed in, not the
                // loaded one, goes into the list.
                val book = o as TBookInfo
                if (BookShelfUtils.getBookInfo(AppContextHolder.getAppContext(), book.guid) != null) {
                    when (book.status) {
                        null, "连载", "连载中" -> {
                            if (this.view.listType == 1 || this.view.listType == 0) {
                                val bookList = this.view.mBookList
                                bookList.add(book)
                                this.view.adapter?.notifyItemInserted(bookList.size - 1)
                            }
                        }
                        else -> {
                            if (this.view.listType == 2 || this.view.listType == 0) {
                                val bookList = this.view.mBookList
                                bookList.add(book)
                                this.view.adapter?.notifyItemInserted(bookList.size - 1)
                            }
                        }
                    }
                    this.view.adapter?.notifyItemRangeChanged(0, this.view.mBookList.size)
                    val loadView = (this.view.parent as View).findViewById<LoadView>(R.id.loadView)
                    if (this.view.mBookList.isEmpty()) {
                        loadView.showError("本目录下没有任何书籍", 2)
                    } else {
                        loadView.hide(true)
                    }
                }
            }
            else -> {
                // Any type not handled above removes a row: "gp:" plus a name removes that group,
                // and any other payload removes the book with that guid.
                val bookUrl = o as String
                val size = this.view.mBookList.size
                var idx = 0
                while (idx < size) {
                    val info = this.view.mBookList[idx]
                    Log.e("FRead", info.name)
                    val adapter = this.view.adapter
                    // The group match is checked first, and removing a group leaves the LoadView
                    // as it was.
                    if (info.isGroup && "gp:" + info.name == bookUrl) {
                        this.view.mBookList.removeAt(idx)
                        adapter?.notifyItemRemoved(idx)
                        adapter?.notifyItemRangeChanged(idx, this.view.mBookList.size)
                        break
                    }
                    if (info.guid != bookUrl) {
                        idx++
                        continue
                    }
                    this.view.mBookList.removeAt(idx)
                    adapter?.notifyItemRemoved(idx)
                    adapter?.notifyItemRangeChanged(idx, this.view.mBookList.size)
                    val loadView = (this.view.parent as View).findViewById<LoadView>(R.id.loadView)
                    if (this.view.mBookList.isEmpty()) {
                        loadView.showError("本目录下没有任何书籍", 2)
                    } else {
                        loadView.hide(true)
                    }
                    break
                }
            }
        }
    }
}

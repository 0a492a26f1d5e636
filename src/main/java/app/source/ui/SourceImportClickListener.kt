/*
 * Handles two kinds of click, chosen by mode. Mode 0 toggles a select-all TextView and mirrors its
 * state onto the activity. Any other mode saves each selected entry according to its source type,
 * then removes those entries from the activity's list and notifies the adapter. The list and the
 * selection set belong to the activity and are changed in place.
 */
package app.source.ui

import android.util.Log
import android.view.View
import android.widget.TextView
import app.book.BookApi
import app.book.SourceType
import app.cache.BookCacheRecord
import app.cache.BookCacheRecordB
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity
import app.image.AppDataUtils
import app.bookshelf.BookQuery
import app.util.CommonUtils

class SourceImportClickListener(val activity: HttpSourceImportActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (mode == 0) {
            val tvSelectAll = view as TextView
            tvSelectAll.isSelected = !tvSelectAll.isSelected
            if (!tvSelectAll.isSelected) {
                activity.setAllSelected(false)
                return
            } else {
                activity.setAllSelected(true)
                return
            }
        }
        val list = activity.selectedItems
        // Nothing happens unless both the list and the selection are non-empty; a null selection
        // value throws.
        if (list.isNotEmpty() && activity.selectionState.value!!.isNotEmpty()) {
            val arrayList = ArrayList<BookApi>()
            // Entries are collected highest position first, so a selection of {0, 3} saves the
            // item at 3 before the one at 0.
            for (index in activity.selectionState.value!!.sorted().reversed()) {
                arrayList.add(list[index])
            }
            arrayList.forEach { item ->
                when (item.sourceType) {
                    SourceType.BOOK_SOURCE -> {
                        AppDataUtils.saveBookSource(activity, item)
                        CommonUtils.obtainNamedLock("insertSource").post(item)
                    }
                    SourceType.TEXT_AUDIO -> {
                        BookCacheRecordB().let { book ->
                            book.title = item.name ?: ""
                            book.url = item.author ?: ""
                            book.author = item.url ?: ""
                            book.intro = ""
                            book.data = null
                            AppDataUtils.saveTextAudio(activity, book)
                        }
                    }
                    SourceType.BOOK_CACHE, SourceType.COMIC_CACHE -> {
                        BookCacheRecord().let { book ->
                            book.title = item.name ?: ""
                            book.url = item.author ?: ""
                            // the type that the interface lists query (customHttpAPI's type)
                            book.author = if (item.sourceType == SourceType.SHARE_API) "share" else "backup"
                            book.coverUrl = item.url ?: ""
                            book.data = null
                            BookQuery.save(book)
                        }
                    }
                    else -> Log.e("FRead", "不受支持的插入数据类型：${item.sourceType}")
                }
            }
            // Highest index first so each removal leaves the remaining indices valid
            val sortedIndices = activity.selectionState.value!!.sorted().reversed()
            // Selection entries are removed from the set inside the loop, so it walks a separate
            // list of indices.
            for (index in ArrayList(sortedIndices)) {
                list.removeAt(index)
                var recyclerView = activity.recyclerView
                recyclerView?.adapter?.notifyItemRemoved(index)
                recyclerView = activity.recyclerView
                // Rebinds every remaining row so the shown positions stay current; removing
                // positions 3 then 0 from five items leaves four, then three.
                recyclerView?.adapter?.notifyItemRangeChanged(0, list.size)
                activity.selectionState.value!!.remove(index)
                // Assigns the set back after the in-place removal.
                activity.selectionState.value = activity.selectionState.value
            }
        }
    }
}

/*
 * Handles the two buttons on the local source import screen: with type 0 it toggles select-all,
 * and with any other type it imports every selected item and then removes those items from the
 * list. The import reads the activity's `selectionState` value as indices into `sourceItems`. It
 * stores each item through a different path depending on its `SourceType`. It then updates
 * `sourceItems`, the adapter and the selection together, so that list positions and selected
 * indices stay in step.
 */
package app.source.ui

import android.util.Log
import android.view.View
import android.widget.TextView
import app.cache.BookCacheRecord
import app.cache.BookCacheRecordB
import app.bookshelf.BookQuery
import app.util.CommonUtils
import app.book.BookApi
import app.book.SourceType
import app.image.AppDataUtils
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity

class LocalSourceImportClickListener(
    val activity: LocalSourceImportActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = activity
        when (type) {
            0 -> {
                // The view must be a `TextView`. The new selected state is the opposite of the old
                // one and is passed on as the select-all flag.
                val selected = (view as TextView).isSelected
                view.isSelected = !selected
                activity.setAllSelected(view.isSelected)
            }

            else -> {
                val selectionState = activity.selectionState
                val arrayList = ArrayList<BookApi>()
                // Indices are de-duplicated and sorted high to low. For example, a selection of
                // [1, 3, 3] becomes [3, 1], so each item is imported once, in descending position
                // order.
                for (index in selectionState.value!!.distinct().sortedDescending()) {
                    // Each selected item is cast to `BookApi`, so any other item type throws here.
                    arrayList.add(activity.sourceItems[index] as BookApi)
                }
                for (bookSource in arrayList) {
                    when (bookSource.sourceType) {
                        SourceType.BOOK, SourceType.COMIC -> {
                            AppDataUtils.saveBookSource(activity, bookSource)
                            // Besides saving, book and comic sources are posted through the named
                            // lock "insertSource".
                            CommonUtils.obtainNamedLock("insertSource").post(bookSource)
                        }

                        SourceType.TTS_API -> {
                            // TTS entries map fields across: `name` goes to `title`, `author` goes
                            // to `url`, and `url` goes to `author`. Null values become empty
                            // strings.
                            val textAudio = BookCacheRecordB().apply {
                                title = bookSource.name ?: ""
                                url = bookSource.author ?: ""
                                author = bookSource.url ?: ""
                                intro = ""
                                data = null
                            }
                            AppDataUtils.saveTextAudio(activity, textAudio)
                        }

                        SourceType.SHARE_API, SourceType.SYNC_API -> {
                            val record = BookCacheRecord().apply {
                                title = bookSource.name ?: ""
                                url = bookSource.author ?: ""
                                // the type that the interface lists query (customHttpAPI's type)
                                author = if (bookSource.sourceType == SourceType.SHARE_API) "share" else "backup"
                                // For this record the source `url` is stored in `coverUrl`, not in
                                // `url`.
                                coverUrl = bookSource.url ?: ""
                                data = null
                            }
                            BookQuery.save(record)
                        }

                        else -> Log.e("FRead", "不受支持的插入数据类型：${bookSource.sourceType}")
                    }

                }
                // Remove from the highest index down so earlier removals don't shift later ones.
                for (index in ArrayList(selectionState.value!!.distinct().sortedDescending())) {
                    activity.sourceItems.removeAt(index)
                    activity.adapter.notifyItemRemoved(index)
                    // Every remaining position is refreshed after each removal, so rows bound to
                    // later indices pick up their new positions.
                    activity.adapter.notifyItemRangeChanged(0, activity.sourceItems.size)
                    selectionState.value!!.remove(index)
                    // Writes the changed collection back through the `value` setter, because the
                    // in-place `remove` above does not go through that setter.
                    selectionState.value = selectionState.value
                }
            }
        }
    }
}

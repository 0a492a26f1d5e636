/*
 * Routes clicks from three list screens through one View.OnClickListener, choosing a branch by
 * kind and casting owner and holder to the types that branch expects. Kind 0 opens
 * BookInfoActivity for a book-list row. Kind 1 either toggles a source's selection in edit mode or
 * filters sources by the clicked group. Any other kind toggles an entry on the HTTP import screen.
 * Selection branches keep an Int id list in the screen's selection value in step with the row's
 * checkbox.
 */
package app.adapter

import app.adapter.StoreFragment as BookListFragment
import app.adapter.BookViewHolder as BookViewHolder2
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import app.book.BookApi
import app.source.ui.ImportViewHolder
import app.source.ui.SourceViewHolder
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TSearchInfo
import com.qualeren.telvino.five.ui.BookInfoActivity
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity
import com.qualeren.telvino.five.ui.source.HttpSourceImportActivity

/**
 * All state is fixed at construction; the private primary constructor is reached only through the
 * two secondary ones, which order their arguments differently.
 */
class ItemClickListener private constructor(
    val kind: Int,
    val position: Int,
    val owner: Any,
    val holder: Any,
) : View.OnClickListener {

    /** Import-list selection: owner=activity, holder=viewHolder, position=position */
    constructor(owner: HttpSourceImportActivity, position: Int, holder: ImportViewHolder) : this(2, position, owner, holder)

    /**
     * kind=0: book-list click, owner=viewHolder, holder=fragment
     * kind=1: source-group click, owner=activity, holder=viewHolder
     */
    constructor(owner: Any, holder: Any, position: Int, kind: Int) : this(kind, position, owner, holder)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val vh = owner as BookViewHolder2
                val holderRef = holder as BookListFragment
                // The animation starts at the row's top-left corner and spans its measured size,
                // so the detail screen grows out of the tapped row.
                val options = ActivityOptions.makeScaleUpAnimation(
                    vh.itemView, 0, 0, vh.itemView.measuredWidth, vh.itemView.measuredHeight
                )
                // Every extra is read from the entry at position in the fragment's mBookList, and
                // a non-TSearchInfo entry makes the cast throw.
                val intent = Intent(holderRef.requireActivity(), BookInfoActivity::class.java).apply {
                    putExtra("bookName", (holderRef.mBookList[position] as TSearchInfo).author)
                    putExtra("bookAuthor", (holderRef.mBookList[position] as TSearchInfo).url)
                    putExtra("bookIntro", (holderRef.mBookList[position] as TSearchInfo).intro)
                    putExtra("bookType", (holderRef.mBookList[position] as TSearchInfo).id)
                    putExtra("bookState", (holderRef.mBookList[position] as TSearchInfo).cover)
                    putExtra("bookSource", (holderRef.mBookList[position] as TSearchInfo).latestChapter)
                    putExtra("bookCover", (holderRef.mBookList[position] as TSearchInfo).tags)
                    putParcelableArrayListExtra(
                        "bookSourceList",
                        arrayListOf(holderRef.mBookList[position] as TSearchInfo, holderRef.mBookList[position] as TSearchInfo)
                    )
                }
                holderRef.startActivity(intent, options.toBundle())
            }
            1 -> {
                val adapter = owner as BookSourceManagerActivity
                val vh = holder as SourceViewHolder
                // The clicked view's tag must hold the item's Int id, or the cast throws.
                val id = v.getTag() as Int
                if (adapter.isEditMode) {
                    vh.checkBox.isChecked = !vh.checkBox.isChecked
                    val helper = adapter.selectionData
                    // The list is changed in place and a null value makes the !! throw; the id is
                    // removed if present and added otherwise.
                    if ((helper.value as ArrayList<Int>?)!!.contains(id)) {
                        (helper.value as ArrayList<Int>?)!!.remove(id)
                    } else {
                        (helper.value as ArrayList<Int>?)!!.add(id)
                    }
                    helper.value = helper.value
                } else {
                    adapter.toolBar.title = (adapter.sourceList[position] as BookApi).name
                    adapter.isGroupMode = false
                    // Ungrouped sources match a null or empty groupName; any other name becomes a
                    // SQL string literal with each single quote doubled, so Tom's becomes
                    // groupName='Tom''s'.
                    val where = if ((adapter.sourceList[id] as BookApi).name == adapter.getString(R.string.source_ungrouped)) {
                        "WHERE groupName IS NULL OR groupName = ''"
                    } else {
                        "WHERE groupName='" + (adapter.sourceList[position] as BookApi).name.replace("'", "''") + "'"
                    }
                    adapter.loadSourcesFiltered(where)
                }
            }
            else -> {
                val adapter = owner as HttpSourceImportActivity
                val vh = holder as ImportViewHolder
                val id = v.getTag() as Int
                val state = adapter.selectionState
                if ((state.value as ArrayList<Int>?)!!.contains(id)) {
                    (state.value as ArrayList<Int>?)?.remove(id)
                } else {
                    (state.value as ArrayList<Int>?)?.add(id)
                }
                state.value = state.value
                // The model flag flips first and the checkbox copies it, so the box shows the
                // stored state.
                adapter.selectedItems[position].selected = !adapter.selectedItems[position].selected
                vh.checkBox.isChecked = adapter.selectedItems[position].selected
            }
        }
    }
}

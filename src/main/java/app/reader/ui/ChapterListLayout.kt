/*
 * Hosts the chapter list inside a frame: it inflates a layout, then finds the list, a loading view
 * and a fast scroller in it. It keeps the list's adapter in step with a chapter array and one
 * highlighted index. setList notifies the adapter that the old rows were removed before it swaps
 * in the new list, and shows an error state when the new list is empty. setPlayIndex checks
 * indexes against chapters.size, so it needs setList to have run first.
 */
package app.reader.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.tree.TreeAdapter as TreeViewAdapter
import app.display.AppUtils
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TChapter
import com.qualeren.telvino.five.ui.BaseThemeActivity
import com.qualeren.telvino.five.widgets.LoadView
import com.qualeren.telvino.five.widgets.chapterVolumeListView.ChapterVolumeListView
import com.qualeren.telvino.five.widgets.fastScroll.FastScroller

class ChapterListLayout(activity: BaseThemeActivity) : FrameLayout(activity) {

    var chapters = ArrayList<TChapter>()

    val chapterList: RecyclerView?
    val loadView: LoadView?
    var mPlayIndex: Int

    init {
        AppUtils.dpToPx(context, 15)
        AppUtils.dpToPx(context, 25)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chapter, this, false)
        addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        val scroller = findViewById<FastScroller>(R.id.scroller)
        chapterList = findViewById<RecyclerView>(R.id.list)
        loadView = findViewById<LoadView>(R.id.load)

        // The scroller is tied to the list here; the non-null assertion throws if the layout has
        // no R.id.list.
        scroller?.attachRecyclerView(chapterList!!)

        // -1 means no chapter is highlighted, and setPlayIndex falls back to it for any index out
        // of range.
        mPlayIndex = -1
    }

    fun setItemClickListener(action: ((Int) -> Unit)?) {
        // A tap reports the chapter's index in the list (MultiActionLambda kind 4 opens it).
        (chapterList as ChapterVolumeListView?)?.onItemClick = action
    }

    fun setList(list: ArrayList<TChapter>) {
        if (chapters.isNotEmpty()) {
            // The removal is reported while chapters still has its old size. If the same list
            // comes back (10 rows), 10 rows are removed and then 10 are inserted again.
            chapterList?.adapter?.notifyItemRangeRemoved(0, chapters.size)
            if (chapters !== list) chapters.clear()
        }
        // For an empty list the old rows are already gone, and chapters keeps pointing at the
        // cleared old array.
        if (list.isEmpty()) {
            loadView?.setError("")
            return
        }
        chapters = list
        (chapterList as ChapterVolumeListView?)?.setList(chapters)
        chapterList?.adapter?.notifyItemRangeInserted(0, list.size)
    }

    fun setPlayIndex(index: Int) {
        // Redraw the previously highlighted chapter before moving the highlight
        if (mPlayIndex in 0 until chapters.size) {
            chapterList?.adapter?.notifyItemChanged(mPlayIndex)
        }
        if (index in 0 until chapters.size) {
            val tree = chapterList?.adapter as TreeViewAdapter
            mPlayIndex = index
            chapterList?.adapter?.notifyItemChanged(index)
        } else {
            mPlayIndex = -1
            val tree = chapterList?.adapter as TreeViewAdapter
        }
    }
}

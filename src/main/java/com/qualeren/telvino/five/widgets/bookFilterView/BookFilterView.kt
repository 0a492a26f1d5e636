/*
 * Shows a two-row filter: a row of title tabs and a row of category tabs, each built from a list
 * of TRankInfo. setDatas fills the title row, then rebuilds the category row from the first
 * title's categories. The title keys and category keys are stored as view tags for the tab
 * listeners to read. selectedTitleIndex and selectedCateIndex hold the current selection. The two
 * "more" buttons report that selection through moreItemClickBackCall, tagged 0 for titles and 1
 * for categories.
 */
package com.qualeren.telvino.five.widgets.bookFilterView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import com.angcyo.tablayout.DslTabLayout
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.bookrule.TRankInfo
import com.qualeren.telvino.five.widgets.TCheckButton

import androidx.core.view.get
import app.comment.CommentActionLambda
import app.filter.TabLayoutConfigurator

class BookFilterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    /**
     * Keeps the last non-empty list passed to setDatas, because a null or empty list returns
     * before this field is assigned.
     */
    var datas: ArrayList<TRankInfo>? = null
        private set
    /**
     * Both indexes are -1 while the tabs are being rebuilt, and -1 means nothing is selected yet.
     */
    var selectedTitleIndex: Int = 0
    var selectedCateIndex: Int = 0
    var itemClickBackCall: ((title: String?, cate: String?) -> Unit)? = null
        private set

    /**
     * 位置：0表示TitleView的更多按钮，1表示CateView的更多按钮
     */
    private var moreItemClickBackCall: ((index: Int, POP_TYPE: Int) -> Unit)? = null

    val inflater: LayoutInflater = LayoutInflater.from(context)
    val titleView: DslTabLayout?
    val cateView: DslTabLayout?
    private lateinit var titleMoreView: View
    val cateMoreView: View
    private val enabled = true

    /**
     * Runs after the property initializers above it, so inflater is ready here.
     */
    init {
        val root = this
        inflater.inflate(R.layout.layout_book_filter, root, false).also {
            // -1 is MATCH_PARENT, so the inflated layout fills this view in both directions.
            root.addView(it, -1, -1)
        }
        titleView = findViewById(R.id.title_view)
        cateView = findViewById(R.id.cate_view)
        titleMoreView = findViewById(R.id.sels)
        cateMoreView = findViewById(R.id.sels1)

        // Both buttons start hidden; setDatas shows only the title one.
        titleMoreView.isVisible = false
        cateMoreView.isVisible = false

        // The listener reads the index when tapped, not when attached, so it reports the current
        // selection.
        titleMoreView.setOnClickListener {
            moreItemClickBackCall?.invoke(selectedTitleIndex, 0)
        }
        cateMoreView.setOnClickListener {
            moreItemClickBackCall?.invoke(selectedCateIndex, 1)
        }
    }

    /**
     * Declared after init, so these lists are created after the inflation above.
     */
    val titleList = ArrayList<String>()
    val cateList = ArrayList<String>()

    @Suppress("NAME_SHADOWING")
    fun setDatas(datas: ArrayList<TRankInfo>?) {

        // This is cleared even when the method then returns on null or empty input, which leaves
        // titleList empty while datas keeps its old list.
        titleList.clear()
        if (datas == null) return

        if (datas.isEmpty()) {
            return
        }


        this.datas = datas

        if (enabled.not()) return


        titleMoreView.isVisible = true

        // Set to -1 until the block below picks the first title.
        selectedTitleIndex = -1
        selectedCateIndex = -1
        datas.forEachIndexed { index, tRankInfo ->
            titleList.add(tRankInfo.title?.value ?: "未分配名称")
        }
        titleView?.removeAllViews()
        datas.forEachIndexed { index, pageRankInfo ->
            val item = inflater.inflate(R.layout.layout_book_filter_item, titleView!!, false) as TCheckButton
            titleView?.apply {
                val textView = item[0] as TextView
                textView.text = pageRankInfo.title?.value ?: "未分配名称"
                item.tag = index
                item.setTag(R.id.accountTag, pageRankInfo.title?.key ?: "")
                addView(item)
            }
        }
        titleView?.configTabLayoutConfig {
            // Rebuild the category tabs for the first title
            cateList.clear()
            // Example: with 3 titles, the first having 2 categories, the title tabs get tags 0 to
            // 2 and the category tabs get tags 0 and 1. The title index becomes 0, while no
            // category is selected.
            selectedTitleIndex = 0
            selectedCateIndex = -1
            cateView?.removeAllViews()
            // getOrNull keeps this from failing if the list has been replaced.
            this@BookFilterView.datas?.getOrNull(0)?.cate?.forEachIndexed { index, cate ->
                cateList.add(cate.value ?: "未分配名称")
                val item = inflater.inflate(R.layout.layout_book_filter_item, cateView, false) as TCheckButton
                val textView = item[0] as TextView
                textView.text = cate.value ?: "未分配名称"
                item.tag = index
                item.setTag(R.id.accountTag, cate.key ?: "")
                cateView?.addView(item)
            }
            // A tapped category is handed to itemClickBackCall with the title's key.
            cateView?.configTabLayoutConfig(CommentActionLambda(8, this@BookFilterView, this@BookFilterView.datas?.getOrNull(0)?.title?.key ?: ""))
        }
        // A tapped title rebuilds the category tabs for that title.
        titleView?.configTabLayoutConfig(TabLayoutConfigurator(this, 0))
        // Redraws the category row 50 ms later, after the tabs have been added.
        titleView?.postDelayed({
            cateView?.invalidate()
        }, 50)
    }

    /**
     * Replaces any earlier callback; null turns the callback off.
     */
    fun setItemClickBackCall(itemClickBackCall: ((title: String?, cate: String?) -> Unit)?) {
        this.itemClickBackCall = itemClickBackCall
    }

    fun setMoreItemClickBackCall(moreItemClickBackCall: ((index: Int, POP_TYPE: Int) -> Unit)?) {
        this.moreItemClickBackCall = moreItemClickBackCall
    }

    companion object {
        const val NO_POSITION = 0
    }
}

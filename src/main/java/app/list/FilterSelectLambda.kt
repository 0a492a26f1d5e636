package app.list

import android.util.Log
import android.view.View
import android.widget.TextView

import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.widgets.TCheckButton
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView

import androidx.core.view.get
import app.comment.CommentActionLambda
import app.filter.TabLayoutConfigurator
import app.http.PostedViewAction
import com.angcyo.tablayout.DslTabLayoutConfig
/* Imports used only by kind 0 below (R8-merged library code, kept as decompiled, not compiled):
import app.compose.remember.Composer
import app.compose.remember.ComposerImpl
import app.foundation.ItemContentLambda
import app.internal.composableLambda
*/

/**
 * switchIndex selects the behaviour. 0 composes one lazy-list item (kept out, see below); any
 * other value handles a filter tab selection.
 */
class FilterSelectLambda(private val switchIndex:Int,private val owner: Any?,private val target: Any?) : (Any?, Any?, Any?, Any?) -> Any? {
    override operator fun invoke(a:Any?,b:Any?,c:Any?,d:Any?): Any? {
         when(switchIndex) {
            /* R8-merged library kind 0 (Compose foundation's lazy-list item content), kept as decompiled,
               not compiled: nothing builds this kind and it reads private library classes.
            0-> {
                val interval = a as androidx.compose.foundation.lazy.layout.f_2
                val index = (b as Number).toInt()
                val composer = c as Composer
                val changed = (d as Number).toInt()
                // change flags for the interval and index arguments
                var dirty = if ((changed and 0xe) == 0) {
                    (if ((composer as ComposerImpl).changed(interval)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changedInt(index)) 32 else 16)
                }
                // 146 is 2 + 16 + 128: both arguments are reported unchanged (the 2 and 16 set
                // above) plus bit 128 from the caller's flags. A skipping composer then jumps to
                // the group end.
                if ((dirty and 0x2db) == 146) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Converts the list-wide index to a position inside the interval. For example,
                // with interval.a at 10, index 12 becomes 2.
                val localIndex = index - interval.a
                val key = (interval.c as ListItemContent).key
                com.bumptech.glide.e_2.l(
                    key?.invoke(localIndex), index, (owner as LazyListState).pinnedItems,
                    composableLambda(composer, 1210565839, ItemContentLambda(interval, target as ListItemScope, localIndex, 3)),
                    composer, (dirty and 0x70) or 0xe08
                )
                return Unit
            }
            */
            else-> {
               val status= (a as Number).toInt()
               val selectIndexList=b as List<*>
               val reselect=c as Boolean
               val fromUser=d as Boolean
               Log.e("FRead", "选择:[$status]-> reselect:${reselect} fromUser:$fromUser")
                // A negative status means no tab, and nothing happens.
                if(status>=0){
                    //筛选点击回调
                    val tabView=(owner as DslTabLayoutConfig).tabLayout[status] as TCheckButton
                    // Only user selections of a different title rebuild the categories.
                    // Reselecting the current title does nothing.
                    if(fromUser){
                        var me= target as BookFilterView
                        if(status!=me.selectedTitleIndex){
                            me.selectedTitleIndex=status
                            // A new title resets the category selection to none.
                            me.selectedCateIndex=-1
                            val pos=tabView.tag as Int
                            val tag=tabView.getTag(R.id.accountTag) as String
                            me.cateList.clear()
                            val cateView=me.cateView
                            cateView?.removeAllViews()
                            // datas must be non-null here. pos is read from the tab's tag.
                            me.datas!![pos].categories?.apply {
                             if (this.isNotEmpty()){
                                 me.cateMoreView.visibility=View.VISIBLE
                             }
                             for((cateIndex,cate) in this.withIndex()){
                                 // A null category name gets the same fallback label in cateList
                                 // and on the item view.
                                 me.cateList.add(cate.value ?: "未分配名称")
                                 val cateItem=me.inflater.inflate(R.layout.layout_book_filter_item,cateView ?: continue, false) as TCheckButton
                                 cateItem.tag=cateIndex
                                 cateItem.setTag(R.id.accountTag,cate.key)
                                 (cateItem[0] as TextView).text=cate.value ?: "未分配名称"
                                 cateView.addView(cateItem)
                             }
                             cateView?.configTabLayoutConfig(CommentActionLambda(8,
                                 target,tag
                             ))
                             cateView?.visibility=View.VISIBLE
                             if (cateView != null) {
                                 // With no items the row is hidden. Otherwise the posted action
                                 // runs 50 ms later.
                                 if (cateView.childCount<=0){
                                     cateView.visibility=View.GONE
                                 } else {
                                     cateView.postDelayed(PostedViewAction(TabLayoutConfigurator(me, 1), cateView,1), 50)
                                 }
                                 return Unit
                             }
                            }
                            // Reached when categories or cateView is null. The row is hidden and
                            // the callback gets the title tag with an empty category.
                            cateView?.visibility=View.GONE
                            me.itemClickBackCall?.invoke(tag,"")
                        }
                    }
                }
            }
        }
        return Unit
    }
}

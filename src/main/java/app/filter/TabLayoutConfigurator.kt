/*
 * Sets up a filter view's tab layout in one of two modes chosen by kind. Kind 0 installs a
 * selection-change handler on the layout config. Other kinds select, on the layout, the index held
 * in the tag of the title view's first button.
 */
package app.filter

import app.list.FilterSelectLambda
import com.angcyo.tablayout.DslTabLayoutConfig
import com.angcyo.tablayout.DslTabLayout
import com.qualeren.telvino.five.widgets.TCheckButton
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView

class TabLayoutConfigurator(private val bookFilterView: BookFilterView, private val kind: Int) :
   (Any?) -> Unit {
   override fun invoke(param: Any?) {
      // Kind 0 expects a DslTabLayoutConfig, and any other kind expects a DslTabLayout.
      when (kind) {
         0 -> {
            val config = param as DslTabLayoutConfig
            config.onSelectIndexChange = FilterSelectLambda(1, config, bookFilterView)
         }

         else -> {
            val tl_firstCate = param as DslTabLayout
            // With no title view or no first child, this is null and nothing is selected.
            val tCheckButton = bookFilterView.titleView?.getChildAt(0) as TCheckButton?
            if (tCheckButton != null) {
               // The button's tag must hold an Int index.
               tl_firstCate.dslSelector.selector(tCheckButton.getTag() as Int, true, true, true)
            }
         }
      }
   }
}

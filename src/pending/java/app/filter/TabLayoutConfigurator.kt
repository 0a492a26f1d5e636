package app.filter

import app.list.FilterSelectLambda
import app.tablayout.indicator.TabLayoutConfig
import com.angcyo.tablayout.DslTabLayout
import com.qualeren.telvino.five.widgets.TCheckButton
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView
import eb.ActionCallback
import q2.StreamUtils

class TabLayoutConfigurator(private val bookFilterView: BookFilterView, private val kind: Int) :
   ActionCallback<Any?, Unit> {
   override fun invoke(param: Any?) {
      // Kind 0 expects a TabLayoutConfig, and any other kind expects a DslTabLayout.
      when (kind) {
         0 -> {
            val config = param as TabLayoutConfig
            config.onSelect = FilterSelectLambda(1, config, bookFilterView)
         }

         else -> {
            val tl_firstCate = param as DslTabLayout
            // Reselects the tab indexed by the Int tag of the title view's first child; skipped
            // when absent.
            val tCheckButton = bookFilterView.titleView?.let { StreamUtils.getChild(it, 0) } as TCheckButton?
            if (tCheckButton != null) {
               tl_firstCate.dslSelector.select(tCheckButton.getTag() as Int, true, true, true)
            }
         }
      }
   }
}

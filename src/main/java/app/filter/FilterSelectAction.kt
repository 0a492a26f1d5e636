/*
 * Reacts to tab selection changes in a book filter view. When a selection finishes on a tab other
 * than the one already recorded, it stores that tab's index and passes the book id and the code
 * held in the tab button's tag to the view's callback.
 */
package app.filter

import androidx.core.view.get
import com.angcyo.tablayout.DslTabLayoutConfig
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.widgets.TCheckButton
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView
import kotlin.jvm.functions.Function4

class FilterSelectAction(private val tabLayoutConfig: DslTabLayoutConfig, private val bookFilterView: BookFilterView, private val bookId: String) :
   Function4<Int, List<Int>, Boolean, Boolean, Unit> {
   override fun invoke(position: Int, selectIndexList: List<Int>, selected: Boolean, end: Boolean) {
      // Negative positions are ignored.
      if (position < 0) {
         return
      }
      val tCheckButton = tabLayoutConfig.tabLayout[position] as TCheckButton
      if (end) {
         // Reselecting the current tab does nothing, so the callback fires only when the selection
         // actually changes.
         if (position != bookFilterView.selectedCateIndex) {
            bookFilterView.selectedCateIndex = position
            val secondaryCateCode = tCheckButton.getTag(R.id.accountTag) as String
            bookFilterView.itemClickBackCall?.invoke(bookId, secondaryCateCode)
         }
      }
   }
}

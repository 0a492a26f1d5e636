/*
 * Handles taps on shelf controls for a ShelfFragment, with the action chosen by the kind number
 * fixed at construction. Kind 0 opens search, kind 1 flips the shelf between grid and list and
 * records the choice in the app config, kind 2 leaves select mode, kind 3 toggles select-all, and
 * any other kind opens SelteNiaActivity. Kinds 1 and 3 read and write the fragment's shelfView,
 * selectedItems and selectedCount directly.
 */
package app.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.SelteNiaActivity
import com.qualeren.telvino.five.ui.SearchActivity
import app.bookshelf3.ShelfStyle

class BookShelfClickListener(val target: ShelfFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target.startActivity(Intent(target.requireContext(), SearchActivity::class.java))
            }
            1 -> {
                // Kind 1 must be attached to a TextView, or this cast throws.
                val textView = view as TextView

                if (target.shelfView!!.shelfStyle == ShelfStyle.GRID) {
                    target.shelfView?.setShelfStyle(ShelfStyle.LIST, true)
                    // After switching to list the label gets the grid string, and after switching
                    // to grid it gets the list string; in the config, shelfStyle 1 means list and
                    // 0 means grid.
                    textView.text = target.getString(R.string.app_bookshelf_style_grid)
                    TelviNo.appConfig.apply {
                        shelfStyle = 1
                    }
                } else {
                    target.shelfView?.setShelfStyle(ShelfStyle.GRID, true)
                    textView.text = target.getString(R.string.app_bookshelf_style_list)
                    TelviNo.appConfig.apply {
                        shelfStyle = 0
                    }
                }
                // Runs after either branch, so update only receives the config once shelfStyle has
                // been set.
                TelviNo.appConfig.update(target.requireContext())
            }
            2 -> {
                target.setSelectMode(false)
            }
            3 -> {
                // Toggle between selecting every item and selecting none
                val count = target.shelfView?.adapter?.itemCount ?: 0
                // Everything counts as selected when selectedItems holds as many positions as the
                // adapter has items, so an empty shelf with nothing selected takes this branch and
                // just clears.
                if (target.selectedItems.size == target.shelfView?.adapter?.itemCount ?: 0) {
                    target.shelfView?.setCheckAll(false)
                    target.selectedCount = 0
                    target.selectedItems.clear()
                } else {
                    target.shelfView?.setCheckAll(true)
                    target.selectedCount = 0
                    // selectedCount counts books, not rows: three rows where the middle one is a
                    // group of 4 give 1 + 4 + 1 = 6, while selectedItems gets the positions 0, 1
                    // and 2.
                    for (i in 0 until count) {
                        val book = target.shelfView!!.getBookAt(i)
                        if (book.isGroup) {
                            target.selectedCount += book.books?.size ?: 0
                        } else {
                            target.selectedCount++
                        }
                    }

                    target.selectedItems.clear()
                    target.selectedItems.addAll(0 until count)
                }
            }
            else -> {
                // Any other kind opens SelteNiaActivity.
                target.startActivity(Intent(target.requireContext(), SelteNiaActivity::class.java))
            }
        }
    }
}

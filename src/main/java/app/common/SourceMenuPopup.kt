/*
 * Builds a popup menu from appcompat's pieces: a MenuBuilder holds the items and a MenuPopupHelper
 * shows them at the anchor view. The init block routes the builder's selection callback to
 * listener, which is read at click time, so it may be set after construction.
 */
package app.common

import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu

/**
 * The source manager's row menu: a menu anchored to a row view (the parts of a PopupMenu the
 * screen uses). Items are filled into menu; a chosen item goes to listener; popupHelper shows
 * the menu (tryShow() is false when there is no anchor).
 */
class SourceMenuPopup(context: Context, anchor: View) {
    val menu: MenuBuilder = MenuBuilder(context)
    var listener: PopupMenu.OnMenuItemClickListener? = null
    /**
     * The false argument is MenuPopupHelper's overflow-only flag. popupMenuStyle gives the popup
     * the same theme attribute that a PopupMenu uses.
     */
    val popupHelper: MenuPopupHelper =
        MenuPopupHelper(context, menu, anchor, false, androidx.appcompat.R.attr.popupMenuStyle)

    init {
        menu.setCallback(object : MenuBuilder.Callback {
            // With no listener set, the selection is reported as unhandled (false).
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean =
                listener?.onMenuItemClick(item) ?: false

            override fun onMenuModeChange(menu: MenuBuilder) {
            }
        })
    }
}

/*
 * Handles the popup menu of one group row; it keeps the activity and the row's position. Only the
 * disband item acts: a single update clears groupName on every bookSources row of that group, and
 * the group list is then reloaded.
 */
package app.listener

import android.content.ContentValues
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.core.AppContextHolder
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity

/**
 * The menu of a group row on the source manager screen (menu_source_group_item). Disbanding
 * moves every source of the group at `index` back to the ungrouped bucket and rebuilds the group
 * list.
 */
class SourceGroupMenuListener(val activity: BookSourceManagerActivity, val index: Int) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_group_disband) {
            // The name is read when the item is clicked, so index must still be valid in
            // sourceList at that time.
            val group = activity.sourceList[index].name
            val values = ContentValues()
            // putNull writes SQL NULL into the column, which is how an ungrouped source is stored
            // here.
            values.putNull("groupName")
            AppContextHolder.getDatabase(activity, false).writableDatabase
                .update("bookSources", values, "groupName=?", arrayOf(group))
            activity.loadGroupSources(null)
        }
        // Returning true for every item marks the click as handled, disband or not.
        return true
    }
}

/*
 * Routes every click on the book source manager screen to one of several actions, chosen by the
 * integer `type` given to this listener when it is built, so each view needs its own instance.
 * Most branches read or change state on the activity: `loadJob`, `isEditMode`, `selectionData` and
 * `sourceList`. Loading work started here is stored in `loadJob` so that other branches can cancel
 * it later. Branches 5, 6 and the default branch expect the clicked view's `tag` to hold an `Int`
 * index into `sourceList`. Branches 6 and the default build a popup menu anchored on the clicked
 * view.
 */
package app.source.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import app.common.SourceMenuPopup
import app.dialog.Md3AlertDialog
import app.listener.DialogClickHandler
import app.adapter.DialogClickListener
import app.listener.SourceGroupMenuListener
import app.image.AppDataUtils
import androidx.appcompat.view.SupportMenuInflater as CompatMenuInflater
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.ui.CancelDialogListener
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity
import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BookSourceClickListener(
    val activity: BookSourceManagerActivity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (type) {
            0 -> {
                // Cancels any running load before the search bar animates out, so a half-finished
                // load does not go on after the bar is hidden.
                activity.loadJob?.cancel("just cancel")
                AppDataUtils.AnimateVisibility(activity, R.anim.alpha_out, activity.searchBar, 300L, true)
            }

            1 -> {
                // Flips the view's own selected state and passes the new value on, so repeated
                // clicks alternate between true and false.
                val selected = !view.isSelected
                view.isSelected = selected
                activity.updateSelection(selected)
            }

            2 -> {
                // This runs before the edit-mode check, so a back click cancels the load in both
                // outcomes.
                activity.loadJob?.cancel("just cancel")
                // A back click while in edit mode only leaves edit mode, clears the selection and
                // slides the toolbar out. The early return keeps the activity open, so only a
                // second back click reaches `finish`.
                if (activity.isEditMode) {
                    activity.isEditMode = false
                    activity.updateSelection(false)
                    val toolBarLayout = activity.findViewById<View>(R.id.toolBarLayout)
                    AppDataUtils.AnimateVisibility(activity, R.anim.slide_bottom_out, toolBarLayout, 0L, true)
                    return
                }
                activity.finish()
            }

            3 -> {
                val alertDialogBuilder = AlertDialog.Builder(activity)
                // Shows a wait layout as the dialog's content. The builder's cancel listener
                // receives `CancelDialogListener` with code 1.
                alertDialogBuilder.setView(R.layout.layout_wait)
                activity.setFinishOnTouchOutside(false)
                alertDialogBuilder.setOnCancelListener(
                    CancelDialogListener(activity, 1)
                )
                val showDialog = alertDialogBuilder.show()
                showDialog.setCanceledOnTouchOutside(false)
                val window = showDialog.window
                // Colour 0 is fully transparent, so only the wait layout is visible and not the
                // default dialog frame.
                window?.setBackgroundDrawable(ColorDrawable(0))

                // `ProgressJob` runs on the IO dispatcher with the wait dialog. The job is stored
                // in `loadJob` so branches 0 and 2 can cancel it.
                val job = CoroutineScope(Dispatchers.IO).launch(block = ProgressJob(activity, showDialog, null))
                job.start()
                activity.loadJob = job
            }

            4 -> {
                val dialog = Md3AlertDialog(activity)
                dialog.applyTitle("删除书源")
                dialog.applyMessage(
                    "是否删除选中的${activity.selectionData.value!!.size}个书源?\n删除后将无法恢复,请谨慎操作.")
                dialog.applyButton(
                    DialogInterface.BUTTON_NEGATIVE, "取消",
                    DialogClickListener(14)
                )
                // Only the positive button is wired to act on the activity, through
                // `DialogClickHandler` with code 5. The negative button gets
                // `DialogClickListener(14)`.
                dialog.applyButton(
                    DialogInterface.BUTTON_POSITIVE, "删除",
                    DialogClickHandler(
                        activity,
                        5
                    )
                )
                dialog.show()
            }

            5 -> {
                // The tag must be an `Int`, or the cast throws `ClassCastException`. It is used as
                // an index into `sourceList`.
                val i1 = view.tag as Int
                activity.startActivity(Intent(activity, DebugMainActivity::class.java).apply {
                    // Sends the source's `author` field to the debug screen under the extra key
                    // "host".
                    putExtra("host", activity.sourceList[i1].author)
                })
            }

            6 -> {
                val i = view.tag as Int
                val sourceMenuPopup = SourceMenuPopup(activity, view)
                val menuBuilder = sourceMenuPopup.menu as MenuBuilder
                CompatMenuInflater(activity).inflate(R.menu.menu_source_item, menuBuilder)
                val menu: Menu = menuBuilder
                val mBookSources = activity.sourceList
                menu.findItem(R.id.menu_item_enable)?.let {
                    // The checkbox on the enable item mirrors the source's current `enabled` flag
                    // when the menu opens.
                    it.isChecked = mBookSources[i].enabled
                }
                val key = mBookSources[i].key
                // Sources with a null or blank `key` lose the login entry, so it is offered only
                // when a key exists.
                if (key.isNullOrBlank()) {
                    menu.removeItem(R.id.menu_item_login)
                }
                sourceMenuPopup.listener = SourceMenuItemListener(i, 0, activity)
                val popupHelper = sourceMenuPopup.popupHelper as MenuPopupHelper
                // `tryShow` returns false when the helper has no anchor, and that case is turned
                // into an exception instead of silently showing nothing.
                if (!popupHelper.tryShow()) {
                    throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                }
            }

            else -> {
                val i = view.tag as Int
                val sourceMenuPopup = SourceMenuPopup(activity, view)
                val menuBuilder = sourceMenuPopup.menu as MenuBuilder
                CompatMenuInflater(activity).inflate(R.menu.menu_source_group_item, menuBuilder)
                val mBookSources = activity.sourceList
                // The ungrouped bucket is found by comparing its name with the localized string.
                // Its disband item is hidden, while every other group keeps it.
                if (mBookSources[i].name == activity.getString(R.string.source_ungrouped)) {
                    menuBuilder.findItem(R.id.menu_item_group_disband).isVisible = false
                }

                sourceMenuPopup.listener =
                    SourceGroupMenuListener(activity, i)
                val popupHelper = sourceMenuPopup.popupHelper as MenuPopupHelper
                if (!popupHelper.tryShow()) {
                    throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                }
            }
        }
    }
}

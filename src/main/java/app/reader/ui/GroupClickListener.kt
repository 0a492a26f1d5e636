/*
 * One click listener class serves three kinds of BookGroupView buttons, chosen by action. 0
 * dismisses the dialog and reports onSearchStopped, 1 only dismisses, and any other value reads a
 * row index from the view tag and reports the chosen group.
 */
package app.reader.ui

import android.view.View

class GroupClickListener(
    val sheet: BookGroupView,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                sheet.dialog?.dismiss()
                sheet.listener?.onSearchStopped()
            }
            1 -> {
                sheet.dialog?.dismiss()
            }
            else -> {
                // The row binder must store an Int in the tag, or this cast throws.
                val index = v.tag as Int
                // With the reset entry shown, the first row moves the book back to the bookshelf
                if (sheet.showReset && index == 0) {
                    sheet.listener?.onSourceChosen("restore_to_bookshelf")
                } else {
                    // The index goes straight into groupNames, so index 3 picks groupNames[3].
                    sheet.listener?.onSourceChosen(sheet.groupNames[index] as String)
                }
            }
        }
    }
}

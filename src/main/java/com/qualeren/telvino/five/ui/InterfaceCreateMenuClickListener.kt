/*
 * Every row does the same thing on click, and onCreateClick tells the rows apart by the view it
 * receives.
 */
package com.qualeren.telvino.five.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialog.BottomDialog

/**
 * A row of the interface list's create sheet (kind 0 import file, 1 import http, 2 new script):
 * closes the sheet and hands the clicked view to InterfaceTtsActivity.onCreateClick. The activity
 * is the one hosting the sheet when it is clicked ([activity] is only used when given).
 */
class InterfaceCreateMenuClickListener(
    private val dialog: BottomDialog,
    private val activity: FragmentActivity?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The host must be an InterfaceTtsActivity, or the cast throws.
        val host = (activity ?: dialog.requireActivity()) as InterfaceTtsActivity
        dialog.dismiss()
        host.onCreateClick(view)
    }
}

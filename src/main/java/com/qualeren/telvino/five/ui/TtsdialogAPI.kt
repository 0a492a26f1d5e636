/*
 * Runs InterfaceTtsActivity.ttsDialogCoroutine inside a child coroutineScope. execute returns only
 * after every coroutine started in that scope has finished, and cancelling the caller cancels them
 * too.
 */
package com.qualeren.telvino.five.ui

import android.app.AlertDialog
import kotlinx.coroutines.coroutineScope

/**
 * Speaks the test text of the interface at [position] and plays it (InterfaceTtsActivity's
 * ttsDialogCoroutine, run in the caller's coroutine; the wait dialog is closed when done).
 */
class TtsdialogAPI(private val position: Int) {
    suspend fun execute(activity: InterfaceTtsActivity, waitDialog: AlertDialog) = coroutineScope {
        activity.ttsDialogCoroutine(this, position, waitDialog)
    }
}

/*
 * Runs a TTS test for the cached item at position, using its author field as the test code; the
 * audio is null when the test throws. If the caller's scope is still active, TtsTestPlayJob then
 * runs on the main thread with the wait dialog, the audio and the tester.
 */
package com.qualeren.telvino.five.ui

import android.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.script.TtsTester

internal suspend inline fun InterfaceTtsActivity.ttsDialogCoroutine(
    HandleCallbackOwner_IO: CoroutineScope,
    position: Int,
    waitDialog: AlertDialog,
) {

    val bookCache = items[position] as app.cache.BookCacheRecordB

    val isLiked = bookCache.author
    val tester = TtsTester(this)
    tester.code = isLiked
    var audioBytes: ByteArray?
    try {
        audioBytes = tester.runTest()
    } catch (e: Exception) {
        audioBytes = null
    }
    if (HandleCallbackOwner_IO.isActive) {
        withContext(Dispatchers.Main, TtsTestPlayJob(waitDialog, audioBytes, tester, this@ttsDialogCoroutine, null) as suspend CoroutineScope.() -> Any?)
    }
}

/*
 * One instance per kind. Kind 0 wires the six timer options of the panel it receives and keeps the
 * panel on the activity. Kind 1 updates the play icon, seek bar and shown sentence from each
 * service event for the book playing on this screen. Events for a different guid are ignored.
 */
package com.qualeren.telvino.five.ui

import android.view.View
import app.book.ServiceActions
import app.seltenia.SelteNiaInfo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.services.SelteNiaService
import com.qualeren.telvino.five.widgets.CheckItemView

/**
 * Callbacks of the player screen. Kind 0 sets up the sleep-timer sheet (its content view); kind 1
 * follows the playback service's events (SelteNiaInfo).
 */
class SelteNiaLambda(private val activity: SelteNiaActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (kind == 0) {
            val panel = value as View
            activity.timerPanel = panel
            // Parallel arrays: the button at index i sets minutes[i], so btnTimer4 is 45 minutes.
            val buttons = intArrayOf(R.id.btnTimer1, R.id.btnTimer2, R.id.btnTimer3, R.id.btnTimer4, R.id.btnTimer5, R.id.btnTimer6)
            val minutes = longArrayOf(10L, 20L, 30L, 45L, 60L, 90L)
            for (i in buttons.indices) {
                // A button missing from the panel is skipped.
                val item = panel.findViewById<CheckItemView>(buttons[i]) ?: continue
                // The option equal to the service's current minutes shows as checked when the
                // panel opens.
                item.setChecked(SelteNiaService.sleepTimerMinutes == minutes[i])
                item.setOnClickListener {
                    // One option at a time: picking a new one starts its countdown in the service
                    for (j in buttons.indices) {
                        panel.findViewById<CheckItemView>(buttons[j])?.setChecked(j == i)
                        panel.findViewById<CheckItemView>(buttons[j])?.setTimeText("")
                    }
                    SelteNiaService.sleepTimerMinutes = minutes[i]
                    ServiceActions.setTimer(activity, minutes[i])
                    // Shows the full span at once, in milliseconds: 45 minutes is 45*60*1000 =
                    // 2,700,000.
                    activity.updateTimerDisplay((minutes[i] * 60 * 1000).toInt())
                }
            }
            return
        }
        val info = value as SelteNiaInfo
        if (info.guid != activity.playBookId) {
            return
        }
        // PLAY_NEW and NEXT_CHAPTER reload the book and still fall through to the icon and
        // position updates below; TIMER and KILL stop here.
        when (info.state) {
            "SELTENIA_SERVICE_STATE_PLAY_NEW", "SELTENIA_SERVICE_STATE_NEXT_CHAPTER" -> activity.loadBookInfo()
            // the sleep timer's tick: index is the time left in milliseconds
            "SELTENIA_SERVICE_STATE_TIMER" -> {
                activity.updateTimerDisplay(info.index)
                return
            }
            "SELTENIA_SERVICE_STATE_KILL" -> {
                activity.playIcon?.setImageResource(R.drawable.ic_book_play_play)
                return
            }
        }
        // Only PLAY and PLAY_NEW show the pause icon; every other state shows play.
        val playing = info.state == "SELTENIA_SERVICE_STATE_PLAY" || info.state == "SELTENIA_SERVICE_STATE_PLAY_NEW"
        activity.playIcon?.setImageResource(if (playing) R.drawable.ic_book_play_pause1 else R.drawable.ic_book_play_play)
        if (info.chapter != activity.playChapterIndex) {
            activity.loadBookInfo()
        }
        // A negative index carries no position; an index past the end of ttsTextList moves the
        // seek bar but leaves the text as it is.
        if (info.index >= 0) {
            activity.playTextIndex = info.index
            activity.progressSeekBar?.progress = info.index
            if (info.index < activity.ttsTextList.size) {
                activity.chapterContentText?.text = activity.ttsTextList[info.index]
            }
        }
    }
}

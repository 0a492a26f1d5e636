/*
 * One callback type serves two places, told apart by mode. With mode 0 it takes an engine id,
 * stores it as the default in TelviNo.readConfig, saves the config and tells SelteNiaService to
 * switch engines. With any other mode it takes the inflated sheet view and fills the seek bar and
 * label from the stored rate or pitch. Only when a drag ends does it write the new value to the
 * config, save it, retitle the dialog and send the value to the service.
 */
package com.qualeren.telvino.five.ui

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.dialog.BottomDialog
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.services.SelteNiaService

/**
 * The player's speech settings. Built with (activity, dialog) it receives the engine picked in the
 * engine list; built with (dialog, activity, mode) it sets up the layout_speech_speed sheet: mode 1
 * speech rate, mode 2 pitch, both 0.0 to 2.0 in steps of 0.1 (seek bar 0 to 20).
 */
class TtsSettingsAction private constructor(
    private val activity: SelteNiaActivity,
    private val dialog: BottomDialog,
    private val mode: Int
) : (Any?) -> Unit {

    constructor(activity: SelteNiaActivity, dialog: BottomDialog) : this(activity, dialog, 0)

    constructor(dialog: BottomDialog, activity: SelteNiaActivity, mode: Int) : this(activity, dialog, mode)

    /**
     * The value is cast to String here, so the engine list must pass the engine id; any other type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        if (mode == 0) {
            val guid = value as String
            dialog.dismiss()
            TelviNo.readConfig.defaultTtsGuid = guid
            TelviNo.readConfig.save(activity)
            activity.startForegroundService(Intent(activity, SelteNiaService::class.java).apply {
                action = "setEngine"
                putExtra("guid", guid)
            })
            return
        }
        // Every mode other than 0 and 1 is treated as pitch from here on; a view without a seek
        // bar leaves the sheet unset.
        val view = value as View
        val seekBar = view.findViewById<SeekBar>(R.id.seekBar) ?: return
        val text = view.findViewById<TextView>(R.id.textView)
        val current = if (mode == 1) TelviNo.readConfig.defaultTtsSpeed else TelviNo.readConfig.defaultTtsPtich
        seekBar.max = 20
        // The stored value times ten, rounded: 1.0 gives 10 and 0.8 gives 8. A stored value above
        // 2.0 is held at the bar's max of 20.
        seekBar.progress = Math.round(current * 10)
        text?.text = "$current"
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only the label follows the drag: progress 13 shows 1.3.
                text?.text = "${progress / 10f}"
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            // Config, title and service change once per drag, when the finger lifts, so one drag
            // sends one intent rather than one per step.
            override fun onStopTrackingTouch(bar: SeekBar) {
                val newValue = bar.progress / 10f
                val intent = Intent(activity, SelteNiaService::class.java)
                if (mode == 1) {
                    TelviNo.readConfig.defaultTtsSpeed = newValue
                    dialog.setTitle("语速设置($newValue)")
                    intent.action = "setSpeed"
                    intent.putExtra("speed", newValue)
                } else {
                    TelviNo.readConfig.defaultTtsPtich = newValue
                    dialog.setTitle("语调设置($newValue)")
                    intent.action = "setPtich"
                    intent.putExtra("pitch", newValue)
                }
                TelviNo.readConfig.save(activity)
                activity.startForegroundService(intent)
            }
        })
    }
}

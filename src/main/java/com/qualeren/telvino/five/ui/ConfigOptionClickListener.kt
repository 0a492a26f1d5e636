package com.qualeren.telvino.five.ui

import android.content.Intent
import android.view.View
import app.book.ServiceActions
import com.qualeren.telvino.five.services.SelteNiaService
import app.dialog.BottomDialog
import json.JsonObject2

class ConfigOptionClickListener(val activity: SelteNiaActivity,val configJson:JsonObject2,val key:String,val bottomDialog: BottomDialog) :View.OnClickListener{
    override fun onClick(view: View) {
        // Playback is paused before the voice config changes, then resumed through the service
        // below.
        ServiceActions.pausePlay(activity)
        // Update the configJson with the clicked voice option
        configJson.put(key, view.tag as String)
        val config = configJson.toString()
        // Dismiss the dialog
        bottomDialog.dismiss()
        // Hand the updated voice config to the speech engine
        ServiceActions.getPlayService().speech.onWait(config)
        // State 1 is set before the resume intent, so the pause/resume toggle treats playback as
        // running.
        SelteNiaService.playState=1
        val intent = Intent(activity, SelteNiaService::class.java)
        intent.action="resume"
        // Android requires a service started this way to call startForeground promptly.
        activity.startForegroundService(intent)

    }

}

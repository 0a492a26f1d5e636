/*
 * Dispatches the playback screen's menu buttons by an integer action code fixed at construction.
 * Each code either opens a bottom dialog or issues a playback command through ServiceActions.
 * Chapter and paragraph moves read playBookId, playChapterIndex, playTextIndex, chapterList and
 * ttsTextList from SelteNiaActivity and restart playback at a computed position, while pause and
 * resume read the shared SelteNiaService.playState. Voice choice is a two-step chain: code 0 lists
 * engine groups as buttons tagged with their key and wired to a new listener with code 12, which
 * lists that group's voices and hands the pick to ConfigOptionClickListener. Any code outside 0
 * through 12 cancels the sleep timer.
 */
package com.qualeren.telvino.five.ui

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import app.book.ServiceActions
import app.ui.saver.ViewCallbacks
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.services.SelteNiaService
import app.dialog.BottomDialog
import json.JsonArray2
import json.JsonObject2
import app.lang.ActivityRef
import app.toast.ToastUtils
import app.tts.TtsEngine
import app.reader.ui.ChapterListLayout
import app.reader.ui.TtsSourceFilterView

/**
 * A new instance is made per button, so action stays the same for the listener's whole life.
 */
class PlayerMenuClickListener (private val activity: SelteNiaActivity,private val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0->SpeechControlSection(activity)
            1->PreviousChapterSkip(activity)
            2->NextChapterSkip(activity)
            3->TtsSourceFilterDialog(activity)
            4->SpeechPauseResumeToggle(activity)
            5->SpeechRateSettingsDialog(activity)
            6->SpeechPitchSettingsDialog(activity)
            7->ActivityTimerDialog(activity)
            8->ChapterSelectionDialog(activity)
            9->BookshelfReturnHandler(activity)
            10->PreviousParagraphNavigator(activity)
            11->NextParagraphNavigator(activity)
            12-> VoiceRoleSelectionDialog(v, activity)
            else->{
                // For an unmatched code, -1 is shown in the activity and stored as the service's
                // timer. TelviNo.readConfig is then saved and -1 is sent to the service through
                // setTimer.
                activity.updateTimerDisplay(-1)
                SelteNiaService.timerInMinutes=-1L
                TelviNo.readConfig.save()
                ServiceActions.setTimer(activity, SelteNiaService.timerInMinutes)
            }
        }
    }

    private inline fun SpeechControlSection(activity: SelteNiaActivity) {
        activity.run {
            // When speech is a TtsEngine, the system text-to-speech settings screen is opened
            // through its intent action instead of building a voice list.
            if (ServiceActions.getPlayService().speech is TtsEngine) {
                activity.startActivity(Intent("com.android.settings.TTS_SETTINGS"))
            } else {
                val voiceDialog = BottomDialog(this)
                val linearLayoutCompat = LinearLayoutCompat(this, null)
                linearLayoutCompat.orientation = LinearLayoutCompat.VERTICAL
                // Get the list of available voices from the play service
                val str: String = ServiceActions.getPlayService().speech.engineName
                // engineName is parsed as a JSON array, and an entry gets a button only if key and
                // name are non-blank and value is an array. A parse error stops the loop but keeps
                // the buttons already added, and the dialog still shows, possibly empty.
                try {
                    val jSONArray2 = JsonArray2(str)
                    for (i2 in 0 until jSONArray2.length()) {
                        // Check if each voice has a valid key, name, and value
                        val key = jSONArray2.getJsonObject(i2).optString("key")
                        if (!key.isNullOrEmpty()
                            && !key.isBlank()
                        ) {
                            val name = jSONArray2.getJsonObject(i2).optString("name")
                            if (!name.isNullOrEmpty()
                                && !name.isBlank()
                                && jSONArray2.getJsonObject(i2).optJsonArray("value") != null
                            ) {
                                // Create a button for each voice option
                                val button = Button(this)
                                button.tag = jSONArray2.getJsonObject(i2).getString("key")
                                button.text = jSONArray2.getJsonObject(i2).getString("name")
                                // The tag set above carries the group key into
                                // VoiceRoleSelectionDialog, which reads it from the clicked view
                                // under code 12.
                                button.setOnClickListener(PlayerMenuClickListener(activity,12))
                                linearLayoutCompat.addView(button)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                voiceDialog.layoutRes = -1
                voiceDialog.contentView = linearLayoutCompat
                voiceDialog.cancelable = true
                voiceDialog.show()
            }
        }
    }
    private fun PreviousChapterSkip(activity: SelteNiaActivity) {
        activity.run {
            // Chapter jumps pass -1 as the text index. At chapter 0 only a toast is shown.
            if (playChapterIndex > 0) {
                ServiceActions.startPlay(this, playBookId, playChapterIndex - 1, -1)
            } else {
                ToastUtils.showToast(this, "没有上一章了")
            }
        }
    }
    private fun NextChapterSkip(activity: SelteNiaActivity) {
        activity.run {
            // With 10 chapters the last index is 9, so at index 9 a toast is shown instead of a
            // jump.
            if (playChapterIndex < chapterList.size - 1) {
                ServiceActions.startPlay(this, playBookId, playChapterIndex + 1, -1)
            } else {
                ToastUtils.showToast(this, "没有下一章了")
            }
        }
    }
    private fun TtsSourceFilterDialog(activity: SelteNiaActivity) {
        activity.run {
            val bottomDialog = BottomDialog(this)
            val posterMaker = TtsSourceFilterView(this)
            posterMaker.setBackcall(TtsSettingsAction(activity,bottomDialog))
            bottomDialog.layoutRes = -1
            bottomDialog.contentView = posterMaker
            bottomDialog.cancelable = true
            bottomDialog.show()
        }
    }
    private fun SpeechPauseResumeToggle(activity: SelteNiaActivity) {
        activity.run {
            // playState 1 or 2 leads to a pause. Any other state restarts the current chapter at
            // playTextIndex - 1.
            if (SelteNiaService.playState == 1 || SelteNiaService.playState == 2) {
                ServiceActions.pausePlay(this@run)
            } else {
                ServiceActions.startPlay(this@run,playBookId,playChapterIndex,playTextIndex - 1)
            }
        }
    }
    private fun SpeechRateSettingsDialog(activity: SelteNiaActivity) {
        activity.run {
            val bottomDialog3 = BottomDialog(this)
            bottomDialog3.layoutRes = R.layout.layout_speech_speed
            // The speed and pitch dialogs share layout_speech_speed and differ in the last
            // TtsSettingsAction argument (1 here, 2 for pitch) and in cancelability. Each title
            // shows the current default from TelviNo.readConfig.
            bottomDialog3.cancelable = false
            bottomDialog3.setTitle("语速设置(" + TelviNo.readConfig.defaultTtsSpeed + ")")
            bottomDialog3.listener=TtsSettingsAction(bottomDialog3,this,1)
            bottomDialog3.show()

        }
    }

    private fun SpeechPitchSettingsDialog(activity: SelteNiaActivity) {
        activity.run {
            val bottomDialog = BottomDialog(this)
            bottomDialog.layoutRes = R.layout.layout_speech_speed
            bottomDialog.cancelable = true
            bottomDialog.setTitle("语调设置(" + TelviNo.readConfig.defaultTtsPtich + ")")
            bottomDialog.listener=TtsSettingsAction(bottomDialog,this,2)
            bottomDialog.show()
        }
    }
    private fun ActivityTimerDialog(activity: SelteNiaActivity) {
        activity.run {
            val bottomDialog = BottomDialog(this)
            bottomDialog.layoutRes = R.layout.layout_play_timer
            bottomDialog.cancelable = true
            bottomDialog.setTitle("定时关闭")
            bottomDialog.listener= SelteNiaLambda(activity,0)
            bottomDialog.onDismissListener= ActivityRef(activity,28)
            bottomDialog.show()

        }
    }
    private fun ChapterSelectionDialog(activity: SelteNiaActivity) {
        activity.run {
            val bottomDialog = BottomDialog(this)
            val suggestionsView = ChapterListLayout(this)
            // The chapter list view receives chapterList and playChapterIndex before the
            // non-cancelable dialog is shown.
            suggestionsView.setList(chapterList)
            suggestionsView.setPlayIndex(playChapterIndex)
            bottomDialog.layoutRes = -1
            bottomDialog.contentView = suggestionsView
            bottomDialog.cancelable = false
            bottomDialog.listener=ViewCallbacks.viewNullCheck
            bottomDialog.show()

        }
    }
    private fun BookshelfReturnHandler(activity: SelteNiaActivity) {
        // The play service is stopped before the activity finishes, so playback does not continue
        // after the screen closes.
        ServiceActions.stopPlayService(activity)
        activity.finish()
    }
    private fun PreviousParagraphNavigator(activity: SelteNiaActivity) {
        activity.run {
            if (playTextIndex > 0) {
                // The three text-index calls differ by one each. With playTextIndex 5, previous
                // passes 3, resume passes 4 and next passes 5. At index 0 only a toast is shown.
                ServiceActions.startPlay(this,playBookId,playChapterIndex,playTextIndex - 2)
            } else {
                ToastUtils.showToast(this, "没有上一段了")
            }
        }
    }
    private fun NextParagraphNavigator(activity: SelteNiaActivity) {
        activity.run {
            // The bound is ttsTextList.size - 1, so with 20 paragraphs index 19 shows the toast.
            if (playTextIndex < ttsTextList.size - 1) {
                ServiceActions.startPlay(this,playBookId,playChapterIndex,playTextIndex)
            } else {
                ToastUtils.showToast(this, "没有下一段了")
            }
        }
    }
    //  Voice Role Selection Dialog
    private fun VoiceRoleSelectionDialog(view: View, activity: SelteNiaActivity) {
        // The tag is the group key set by SpeechControlSection; a view without a String tag throws
        // ClassCastException here.
        val key = view.tag as String

        val closeTagIconDialog = BottomDialog(activity)
        val scrollView = NestedScrollView(activity, null)
        val linearLayoutCompat = LinearLayoutCompat(activity, null)
        linearLayoutCompat.orientation = LinearLayoutCompat.VERTICAL
        // Get the currently selected voice from the config
        val jSONObject: JsonObject2 = try {
            // voiceName is parsed as a JSON object of group keys to chosen voice values. If
            // parsing fails, an empty object is used, so no button gets the check marker.
            JsonObject2(ServiceActions.getPlayService().speech.voiceName)
        } catch (e: java.lang.Exception) {
            JsonObject2()
        }
        // Parse the voice engine JSON and find the corresponding key
        val engineJson = ServiceActions.getPlayService().speech.engineName
        try {
            val jSONArray2: JsonArray2 =
                JsonArray2(engineJson)
            for (index in 0 until jSONArray2.length()) {
                // key2 first holds the entry's key and is then reused for its name. Beyond the
                // checks in SpeechControlSection, the entry's key must also equal the clicked key.
                var key2: String? = jSONArray2.getJsonObject(index).optString("key")
                if (!key2.isNullOrEmpty()
                    && !key2.isBlank()
                ) {
                    key2 = jSONArray2.getJsonObject(index).optString("name")
                    if (!key2.isNullOrEmpty()
                        && !key2.isBlank()
                        && jSONArray2.getJsonObject(index).optJsonArray("value") != null
                        && jSONArray2.getJsonObject(index).getString("key") == key
                    ) {
                        // Add buttons for each voice option associated with the selected key
                        val jSONArray3 = jSONArray2.getJsonObject(index).optJsonArray("value")!!
                        for (index2 in 0 until jSONArray3.length()) {

                            val button2 = Button(activity)
                            // Each voice button's tag is that voice's value, which
                            // ConfigOptionClickListener later writes under key.
                            button2.tag = jSONArray3.getJsonObject(index2).getString("value")
                            button2.text = jSONArray3.getJsonObject(index2).getString("name")
                            // If this voice is already selected, add a "checked" marker
                            val selected = jSONObject.optString(key)
                            if (!selected.isNullOrEmpty()
                                && !selected.isBlank()
                            ) {
                                // A voice whose value equals the stored choice for this key gets
                                // the check suffix on its label.
                                if ((button2.tag as String) == jSONObject.getString(key)) {
                                    button2.text = "${button2.text}  check"
                                }
                            }
                            // All buttons share jSONObject. A click stores its tag under key,
                            // sends the serialized object to the speech engine and resumes
                            // playback.
                            button2.setOnClickListener(ConfigOptionClickListener(activity, jSONObject, key, closeTagIconDialog))
                            linearLayoutCompat.addView(button2)
                        }
                        // Only the first entry whose key matches gets its voices listed.
                        break
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Set up the dialog layout and display it
        scrollView.addView(linearLayoutCompat)
        closeTagIconDialog.layoutRes = -1
        closeTagIconDialog.contentView = scrollView
        closeTagIconDialog.cancelable = true
        closeTagIconDialog.show()
    }
}

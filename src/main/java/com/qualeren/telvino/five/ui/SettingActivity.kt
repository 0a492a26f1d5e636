/*
 * Settings screen that wires its entries to SettingClickListener with codes 0 to 7. It also shows
 * a version string built from BuildConfig and the combined size of TelviNo.cacheDir and
 * transferDir. The size is computed once in onPostCreate and again on every onPostResume.
 * onTextViewClick opens a String tag as a URI with ACTION_VIEW and prints any failure.
 */
package com.qualeren.telvino.five.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.qualeren.telvino.five.BuildConfig
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.R
import app.image.AppDataUtils

class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
    }
    override fun onPostCreate(savedInstanceState: Bundle?) {
        // Views are looked up here, after onCreate has set the content view.
        super.onPostCreate(savedInstanceState)

        findViewById<TextView>(R.id.fuckMeBtn).setOnClickListener(
            SettingClickListener(this, 0)
        )

        val versionView = findViewById<TextView>(R.id.verText)
        // Builds major·minor·patch plus an optional bate suffix. For example 1, 2, 3 with bate 0
        // gives "1·2·3", and with bate 4 gives "1·2·3 (bate 4)".
        val version: String = java.lang.String.format(
            "%d·%d·%d%s",
            BuildConfig.mainVer,
            BuildConfig.secVer,
            BuildConfig.staVer,
            if (BuildConfig.bate != 0) " (bate ${BuildConfig.bate})" else ""
        )
        versionView.text = version

        // SettingClickListener picks the action from the code; the clear-cache button uses code 7.
        findViewById<View>(R.id.btnSourceManager).setOnClickListener(SettingClickListener(this, 1))
        findViewById<View>(R.id.btnPermission).setOnClickListener(SettingClickListener(this, 2))
        findViewById<View>(R.id.btnPersonalization).setOnClickListener(SettingClickListener(this, 3))
        findViewById<View>(R.id.btnOSPL).setOnClickListener(SettingClickListener(this, 4))
        findViewById<View>(R.id.btnUpdate).setOnClickListener(SettingClickListener(this, 5))
        findViewById<View>(R.id.btnBackupsManager).setOnClickListener(SettingClickListener(this, 6))

        // The shown size is the sum of both directories' sizes.
        val cacheSize = AppDataUtils.getFileSize(TelviNo.cacheDir, false)
            .plus(AppDataUtils.getFileSize(TelviNo.transferDir, false))
        findViewById<TextView>(R.id.cacheSizeText).text = AppDataUtils.formatFileSize(cacheSize)
        findViewById<View>(R.id.btnClearCache).setOnClickListener(SettingClickListener(this, 7))
    }



    //跳转到浏览器
    fun onTextViewClick(view: View) {
        // The tag must be a non-null String. A failed launch, such as no app for the URI, is
        // caught and printed.
        if (view.tag == null) {
            return
        }
        if (view.tag !is String) {
            return
        }
        val schemeUrl = view.tag as String
        val uri = Uri.parse(schemeUrl)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // Recomputed on each resume so the figure reflects changes made while the screen was
        // paused, for example after clearing the cache.
        val cacheSize = AppDataUtils.getFileSize(TelviNo.cacheDir, false)
            .plus(AppDataUtils.getFileSize(TelviNo.transferDir, false))
        findViewById<TextView>(R.id.cacheSizeText).text = AppDataUtils.formatFileSize(cacheSize)
    }

    override fun onResume() {
        super.onResume()

    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

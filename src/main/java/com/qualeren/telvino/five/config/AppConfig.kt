/*
 * Global settings held as mutable fields and saved by update(), which serializes the whole
 * instance with Gson into pretty-printed JSON and writes it as UTF-8 to the file "app" under the
 * app's files directory; inheritance has no backing field, so it is read live and never saved.
 */
package com.qualeren.telvino.five.config

import android.content.Context

import app.core.AppContextHolder
import app.util.CommonUtils

import com.qualeren.telvino.five.R
import com.google.gson.GsonBuilder

import java.io.File

/**
 * 全局配置
 * */
class AppConfig {
    var syncGuid = ""
    var storeHost = ""
    /** Chapters read ahead past the next one (TBookInfo's prefetch): the reader's cache count setting. */
    val inheritance: Int get() = com.qualeren.telvino.five.TelviNo.readConfig.cacheCount
    var storyStyle = 0
    var shelfStyle = 0

    var isJustShowSourceGroup = false
    var accurateSearch = false//搜索精准
    var syncType = 0//多端同步的方式

    var themeID: Int = R.style.AppTheme
    var followSystem = true
    /**
     * Renaming the generated setter keeps it from clashing on the JVM with the hand-written
     * setDebugExitMsg below.
     */
    @set:JvmName("storeDebugExitMsg")
    var debugExitMsg = true
    /** The call form MenuItemClickHandler writes it with. */
    fun setDebugExitMsg(value: Boolean) {
        debugExitMsg = value
    }
    var dayDefaultTheme = 3
    var nightDefaultTheme = 7


    fun update(appCx: Context = AppContextHolder.get()) {
        val gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()

        val jsonString = gson.toJson(this)
        val appConfigFile = File("${appCx.filesDir.path}/app")

        val bytes = jsonString.toByteArray(Charsets.UTF_8)
        CommonUtils.writeBytesToFile(bytes, appConfigFile)

    }

    companion object
}

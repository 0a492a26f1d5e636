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
    var storyStyle = 0
    var shelfStyle = 0

    var isJustShowSourceGroup = false
    var accurateSearch = false//搜索精准
    var syncType = 0//多端同步的方式

    var themeID: Int = R.style.AppTheme
    var followSystem = true
    var debugExitMsg = true
    var dayDefaultTheme = 3
    var nightDefaultTheme = 7


    /**
     * Writes every field as pretty-printed UTF-8 JSON to the file "app" in the app's files
     * directory.
     */
    fun update(appCx: Context = AppContextHolder.get()) {
        val gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()

        val jsonString = gson.toJson(this)
        val appConfigFile = File("${appCx.filesDir.path}/app")

        val bytes = jsonString.toByteArray(Charsets.UTF_8)
        CommonUtils.writeBytesToFile(bytes, appConfigFile)

    }

    /**
     * This empty companion lets extension functions be declared on AppConfig.Companion.
     */
    companion object
}

/*
 * Exports the TTS sources picked in InterfaceTtsActivity as one zip file. Each selected source's
 * author text is written to a temporary .js file in the cache directory, added to a zip in the
 * transfer directory and then deleted. If the app has shared storage access, meaning all-files
 * access on Android R and later or write permission below that, the zip is copied to the public
 * Downloads folder. Afterwards the progress dialog is dismissed and a result dialog is shown on
 * the main thread. That dialog adds a warning when the file stays in the temporary directory.
 */
package com.qualeren.telvino.five.ui

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import net.lingala.zip4j.ZipFile
import com.qualeren.telvino.five.TelviNo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.image.AppDataUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Packs the selected TTS sources into a zip file and shows where it was saved.
 */
class ExportTtsSourcesTask(activity: InterfaceTtsActivity, dialog: AlertDialog) {
    private val dialog: AlertDialog = dialog
    private val activity: InterfaceTtsActivity = activity

    /** Same as export (InterfaceTtsClickHandler's name). */
    suspend fun execute() = export()

    suspend fun export() {
        // selectedIds holds indices into mTtsApiList, and sorting them adds the entries to the zip
        // in list order.
        val selectIds = (activity.selectedIds.value!! as Iterable<*>).map { it as Int }.sorted()
        val nowTime = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyy-MM-dd_HH_mm", Locale.CHINESE)
        val formattedDate = sdf.format(nowTime)
        // The name only has minute precision, so two exports in the same minute produce the same
        // file name.
        val zipFileName = "FunTTSSources_$formattedDate.zip"
        val zipArchive = ZipFile(TelviNo.transferDir + zipFileName)
        for (id in selectIds) {
            val data = activity.mTtsApiList[(id as Number).toInt()]
            var fileName = data.url.lowercase()
            fileName = fileName.replace(":", "", false)
            fileName = fileName.replace("/", "_", false)
            val file = File(TelviNo.cacheDir + fileName + ".js")
            // The text written into each .js file is the record's author field.
            val body: String = data.author
            AppDataUtils.writeBytes(file.path, body.toByteArray(Charsets.UTF_8))
            zipArchive.addFile(file)
            // The temporary copy is removed right after it is added, so only the zip keeps the
            // content.
            file.delete()
        }

        var shared = false
        var targetFile: File
        // On Android R and later only all-files access counts, and the WRITE_EXTERNAL_STORAGE
        // check is used only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                shared = true
            }
        } else if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            shared = true
        }
        if (shared) {
            val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val path = publicDir.absolutePath
            Log.e("FRead", "save File: " + TelviNo.transferDir + zipFileName)
            AppDataUtils.copyFile(File(TelviNo.transferDir + zipFileName), File("$path/$zipFileName"))
            targetFile = File("$path/$zipFileName")
        } else {
            targetFile = File(TelviNo.transferDir + zipFileName)
        }
        zipArchive.close()
        dialog.dismiss()
        // Permission is checked again here just to choose the hint; an empty hint means the file
        // went to Downloads.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
            else activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val shareHint = if (granted) "" else "\n请注意, 本目录为临时目录, 随时会被清理, 请尽快分享本文件或另保存至其他位置;"
        // The success dialog touches views, so it runs on the main dispatcher while the file work
        // above runs in the caller's context.
        withContext(Dispatchers.Main, ExportSuccessDialogCoroutine(activity, targetFile, shareHint, null) as suspend CoroutineScope.() -> Any?)
    }
}

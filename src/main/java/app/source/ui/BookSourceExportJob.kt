package app.source.ui

import android.app.AlertDialog
import android.os.Build
import android.os.Environment
import android.util.Log
import app.book.JsBookSource
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity
import app.image.AppDataUtils
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 将选中的 JS 书源逐个写成 .js 文件打包为 zip；有存储权限时复制到下载目录，
 * 最后在主线程展示结果。
 */
class BookSourceExportJob(
    val activity: BookSourceManagerActivity,
    val progressDialog: AlertDialog,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        run {
            val indices = activity.selectionData.value!!
            val distinctIndices = indices.distinct()
            val ts = System.currentTimeMillis()
            // The name has minute resolution, so two exports in the same minute get the same zip
            // name.
            val timestamp = SimpleDateFormat("yyyy-MM-dd_HH_mm", Locale.CHINESE).format(ts)
            val zipFileName = "FunBookSources_$timestamp.zip"
            val zipPath = "${TelviNo.transferDir}$zipFileName"
            val zipFile = ZipFile(zipPath)
            for (idx in distinctIndices) {
                // Each selected index is used directly against sourceList, so an index out of
                // range throws; sources that are not JsBookSource are skipped.
                val bookSource = activity.sourceList[(idx as Number).toInt()]
                if (bookSource is JsBookSource) {
                    // A null url writes an empty .js file, but a null author throws.
                    val fileContent = bookSource.url ?: ""
                    val name = bookSource.author!!
                    val sanitizedName = name.lowercase(Locale.ROOT)
                    val cleaned = sanitizedName.replace("http://", "", false)
                    val cleaned2 = cleaned.replace("https://", "", false)
                    val sourceFileName = cleaned2.replace("/", "_", false)
                    val sourceFile = File("${TelviNo.cacheDir}$sourceFileName.js")
                    val sourcePath = sourceFile.getPath()
                    val bookSourceString = fileContent
                    val bytes = bookSourceString.toByteArray(Charsets.UTF_8)
                    AppDataUtils.writeCacheFile(sourcePath, bytes)
                    zipFile.addFile(sourceFile)
                    // The cache file is deleted once it has been added, so only one exists at a
                    // time.
                    sourceFile.delete()
                }
            }
            val sdkInt = Build.VERSION.SDK_INT
            val hasPermission: Boolean
            // From API 30 this checks all-files access; earlier versions check
            // WRITE_EXTERNAL_STORAGE, where 0 is PackageManager.PERMISSION_GRANTED.
            if (sdkInt >= 30) {
                hasPermission = Environment.isExternalStorageManager()
            } else {
                val permission = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                hasPermission = permission == 0
            }
            // With permission, the reported file is the copy in Downloads; without it, the
            // reported file is the one in transferDir.
            val zip = if (hasPermission) {
                val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                Log.e("FRead", "save File: ${TelviNo.transferDir}$zipFileName")
                AppDataUtils.copyFile(
                    File("${TelviNo.transferDir}$zipFileName"),
                    File("$directory/$zipFileName")
                )
                File("$directory/$zipFileName")
            } else {
                File("${TelviNo.transferDir}$zipFileName")
            }
            zipFile.close()
            progressDialog.dismiss()
            val permissionsDenied: Boolean
            if (sdkInt >= 30) {
                permissionsDenied = !Environment.isExternalStorageManager()
            } else {
                val permission = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                permissionsDenied = if (permission != 0) {
                    true
                } else {
                    false
                }
            }
            // The warning is shown only when the file stays in the transfer directory, which may
            // be cleaned.
            val hint = if (permissionsDenied) {
                "\n请注意, 本目录为临时目录, 随时会被清理, 请尽快分享本文件或另保存至其他位置;"
            } else {
                ""
            }
            withContext(Dispatchers.Main, ExportResultSuspend(activity, zip, hint, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}

/** The name BookSourceClickListener's export button gives this job. */
typealias ProgressJob = BookSourceExportJob

/*
 * The decompiled form of this job: the compiled state machine of the suspend block (a
 * SuspendLambda subclass under R8 names). Kotlin source cannot extend SuspendLambda, which is
 * internal to the standard library, so it is kept here unbuilt; the class above is the same
 * block written as the suspend code it was compiled from.
import android.app.AlertDialog
import android.os.Build
import android.os.Environment
import android.util.Log
import app.book.JsBookSource
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity
import app.image.AppDataUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 将选中的 JS 书源逐个写成 .js 文件打包为 zip；有存储权限时复制到下载目录，
 * 最后在主线程展示结果。
 */
class BookSourceExportJob(
    val activity: BookSourceManagerActivity,
    val progressDialog: AlertDialog,
    completion: xa.e_2<Any?>?
) : za.h_2(2, completion), eb.e_2<Any?, Any?, Any?> {

    /**
     * Label 0 builds the archive and shows the result, and 1 only resumes after the main-thread
     * block; any other value throws.
     */
    var label = 0

    override fun J(o: Any?, o1: Any?): Any? {
        return (g(o, o1 as xa.e_2<*>) as BookSourceExportJob).i(ta.m_2.a)
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(o: Any?, e: xa.e_2<*>): xa.e_2<ta.m_2> {
        val job = BookSourceExportJob(activity, progressDialog, e as xa.e_2<Any?>)
        return job
    }

    @Throws(Throwable::class)
    override fun i(o: Any?): Any? {
        val suspended = ya.a_2.COROUTINE_SUSPENDED
        if (label == 0) {
            androidx.core.view.m_2.y0(o)
            val indices = activity.selectionData.d()!!
            val distinctIndices = ua.r_2.O0(ua.r_2.P0(indices as Iterable<*>))
            val ts = System.currentTimeMillis()
            // The name has minute resolution, so two exports in the same minute get the same zip
            // name.
            val timestamp = SimpleDateFormat("yyyy-MM-dd_HH_mm", Locale.CHINESE).format(ts)
            val zipFileName = "FunBookSources_$timestamp.zip"
            val zipPath = "${TelviNo.transferDir}$zipFileName"
            val zipFile = xb.a_2(zipPath)
            for (idx in distinctIndices) {
                // Each selected index is used directly against mSourceList, so an index out of
                // range throws; sources that are not JsBookSource are skipped.
                val bookSource = activity.mSourceList[(idx as Number).toInt()]
                if (bookSource is JsBookSource) {
                    // A null url writes an empty .js file, but a null author throws.
                    val fileContent = bookSource.url ?: ""
                    val name = bookSource.author!!
                    val sanitizedName = name.lowercase(Locale.ROOT)
                    val cleaned = nb.l_2.k1(sanitizedName, "http://", "", false)
                    val cleaned2 = nb.l_2.k1(cleaned, "https://", "", false)
                    val sourceFileName = nb.l_2.k1(cleaned2, "/", "_", false)
                    val sourceFile = File("${TelviNo.cacheDir}$sourceFileName.js")
                    val sourcePath = sourceFile.getPath()
                    val bookSourceString = fileContent
                    val bytes = bookSourceString.toByteArray(nb.a_2.a)
                    AppDataUtils.writeCacheFile(sourcePath, bytes)
                    zipFile.c(sourceFile)
                    // The cache file is deleted once it has been added, so only one exists at a
                    // time.
                    sourceFile.delete()
                }
            }
            val sdkInt = Build.VERSION.SDK_INT
            val hasPermission: Boolean
            // From API 30 this checks all-files access; earlier versions check
            // WRITE_EXTERNAL_STORAGE, where 0 is PackageManager.PERMISSION_GRANTED.
            if (sdkInt >= 30) {
                hasPermission = Environment.isExternalStorageManager()
            } else {
                val permission = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                hasPermission = permission == 0
            }
            // With permission, the reported file is the copy in Downloads; without it, the
            // reported file is the one in transferDir.
            val zip = if (hasPermission) {
                val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                Log.e("FRead", "save File: ${TelviNo.transferDir}$zipFileName")
                AppDataUtils.copyFile(
                    File("${TelviNo.transferDir}$zipFileName"),
                    File("$directory/$zipFileName")
                )
                File("$directory/$zipFileName")
            } else {
                File("${TelviNo.transferDir}$zipFileName")
            }
            zipFile.close()
            progressDialog.dismiss()
            val permissionsDenied: Boolean
            if (sdkInt >= 30) {
                permissionsDenied = !Environment.isExternalStorageManager()
            } else {
                val permission = activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                permissionsDenied = if (permission != 0) {
                    true
                } else {
                    false
                }
            }
            // The warning is shown only when the file stays in the transfer directory, which may
            // be cleaned.
            val hint = if (permissionsDenied) {
                "\n请注意, 本目录为临时目录, 随时会被清理, 请尽快分享本文件或另保存至其他位置;"
            } else {
                ""
            }
            val block = ExportResultSuspend(activity, zip, hint, null)
            label = 1
            if (androidx.core.view.m_2.I0(tb.n_2.a, block, this) === suspended) {
                return suspended
            }
        } else {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            androidx.core.view.m_2.y0(o)
        }
        return ta.m_2.a
    }
}
*/

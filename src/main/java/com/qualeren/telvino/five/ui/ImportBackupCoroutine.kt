/*
 * Restores an app backup from the zip archive the activity was opened with. The zip work runs on
 * the caller's dispatcher, and only the final step moves to the main thread. The code first checks
 * that FunBackup/backup.json exists and holds date, device and appVersion. It then walks every
 * archive entry: book files are extracted under TelviNo.booksDir, book directory names are
 * collected in activity.backupItems, and source scripts become book sources in
 * activity.restoredItems. BackupConfigManager.backupSaver then works from those lists.
 */
package com.qualeren.telvino.five.ui

import androidx.documentfile.provider.DocumentFile
import app.book.ServiceActions
import app.ui.saver.ViewCallbacks
import json.JsonObject2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import app.http.PostedViewAction
import app.image.AppDataUtils
import app.util.CommonUtils
import com.qualeren.telvino.five.TelviNo
import java.util.Locale

suspend fun importBackup(activity: AppDataBackupActivity) {
    // Both non-null assertions make a missing intent URI or an unresolvable document throw rather
    // than return, so the activity must be started with the zip's URI as its data.
    val docFile = DocumentFile.fromSingleUri(activity, activity.intent.data!!)!!
    // A directory ends the import at once, before backupSaver runs.
    if (docFile.isDirectory()) {
        return
    }
    val uri = docFile.uri
    // use closes the stream even when a return inside the zip block leaves early. A null stream,
    // or a name that doesn't end in zip (checked ignoring case, so Backup.ZIP passes), skips the
    // restore but still reaches backupSaver.
    activity.contentResolver.openInputStream(uri).use { stream ->
        if (stream != null && docFile.name?.lowercase(Locale.ROOT)?.endsWith("zip") == true) {
            ZipFile(AppDataUtils.resolveFile(activity, uri), null).use { zipArchive ->
                val backupHeader = zipArchive.getFileHeader(
                    "FunBackup/backup.json"
                )
                // Without backup.json an error view is posted to the loading view's thread, and
                // the function returns without calling backupSaver.
                if (backupHeader == null) {
                    activity.loadView?.let { view ->
                        view.post(PostedViewAction(ViewCallbacks.missingFileShower, view, 0))
                    }
                    return
                }
                val readText = zipArchive.getInputStream(
                    backupHeader
                ).use { inputStream ->
                    String(inputStream.readBytes(), Charsets.UTF_8)
                }
                try {
                    // The three values are read only to prove they can be read. Any Throwable from
                    // the parse or these reads is treated as an incompatible backup and also skips
                    // backupSaver.
                    JsonObject2(readText).apply {
                        getString("date")
                        getString("device")
                        getString("appVersion")
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                    activity.loadView?.let { view ->
                        view.post(PostedViewAction(ViewCallbacks.incompatibleBackupShower, view, 0))
                    }
                    return
                }
                for (zipEntryOut in zipArchive.fileHeaders) {
                    if (zipEntryOut.fileName.startsWith("FunBackup/books/")) {
                        // A book's files go back to its folder under the books folder; backupSaver
                        // puts the book on the shelf from its bookInf.json.
                        if (!zipEntryOut.isDirectory) {
                            when {
                                // Only these four file kinds are extracted, and any other file
                                // under a book folder is skipped. The prefix is cut, so
                                // FunBackup/books/abc/cover.jpg lands as abc/cover.jpg inside
                                // booksDir.
                                zipEntryOut.fileName.endsWith("chapter.json")
                                        || zipEntryOut.fileName.endsWith("bookInf.json")
                                        || zipEntryOut.fileName.endsWith("cover.jpg")
                                        || zipEntryOut.fileName.endsWith("cover_background.jpg") ->
                                    zipArchive.extractFile(zipEntryOut, TelviNo.booksDir,
                                        zipEntryOut.fileName.replace("FunBackup/books/", "", false))
                            }
                        } else {
                            // Each book directory becomes one entry to import
                            // Every "/" is removed. "FunBackup/books/abc/" becomes "abc", and a
                            // nested "FunBackup/books/a/b/" becomes "ab".
                            val bookImporter = zipEntryOut.fileName
                                .replace("FunBackup/books/", "", false)
                                .replace("/", "", false)
                            activity.backupItems.add(bookImporter)
                        }
                    } else if (zipEntryOut.fileName.startsWith("FunBackup/sources/")
                        && !zipEntryOut.fileName.endsWith(".json")
                        && zipEntryOut.fileName.endsWith(".js")
                    ) {
                        // Each .js file under sources is read whole as UTF-8 and turned into a
                        // book source. One that fails to convert is printed and skipped, so the
                        // remaining sources still import.
                        val js = zipArchive.getInputStream(zipEntryOut).use { inputStream2 ->
                            String(inputStream2.readBytes(), Charsets.UTF_8)
                        }
                        try {
                            activity.restoredItems.add(
                                ServiceActions.fromString(js).createBookSource()
                            )
                        } catch (th2: Exception) {
                            th2.printStackTrace()
                        }
                    }
                }
            }
        }
    }
    // backupSaver runs on the main thread after the zip has been closed, and only on paths that
    // did not return early.
    withContext(Dispatchers.Main) {
        BackupConfigManager.backupSaver(activity)
    }
}

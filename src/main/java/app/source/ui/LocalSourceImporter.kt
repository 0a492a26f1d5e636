/*
 * Imports book sources from a document tree taken from the activity's intent, stopping early
 * unless its root is a directory. It lists the root's children, then opens each one in turn. .js
 * files are decoded as UTF-8 and passed to importSource. For .zip files, a file is resolved from
 * the document URI and each .js entry inside is imported the same way. .json and other files are
 * skipped. Once the scope is no longer active the loop stops. Select-all is enabled on the main
 * thread only after every child has been handled.
 */
package app.source.ui

import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.image.AppDataUtils
import net.lingala.zip4j.ZipFile
import androidx.documentfile.provider.DocumentFile
import java.util.Locale

internal suspend fun LocalSourceImporter(
    localSourceImportActivity: LocalSourceImportActivity,
    coroutineScope: CoroutineScope,
) {
    val treeUri = localSourceImportActivity.intent.data!!
    val rootUri = DocumentsContract.buildDocumentUriUsingTree(
        treeUri,
        DocumentsContract.getTreeDocumentId(treeUri)
    )
    val fileUri = localSourceImportActivity.queryDocumentColumn(rootUri, "mime_type")
    // A null mime type also returns here, leaving nothing imported and select-all not enabled.
    if (DocumentsContract.Document.MIME_TYPE_DIR != fileUri) return
    val contentResolver = localSourceImportActivity.contentResolver
    val children = DocumentsContract.buildChildDocumentsUriUsingTree(
        rootUri,
        DocumentsContract.getDocumentId(rootUri)
    )
    val documentIds = ArrayList<Uri>()
    var cursor: Cursor? = null
    try {
        cursor = contentResolver.query(
            children,
            arrayOf("document_id"),
            null,
            null,
            null
        )
        while (cursor!!.moveToNext()) {
            documentIds.add(
                DocumentsContract.buildDocumentUriUsingTree(
                    rootUri,
                    cursor.getString(0)
                )
            )
        }
    } catch (e: Exception) {
        // A failed query is only logged, so the import goes on with whatever ids were collected,
        // possibly none.
        Log.w("DocumentFile", "Failed query: $e")
    } finally {
        cursor?.close()
    }
    val documentFiles = documentIds.map { DocumentFile.fromSingleUri(localSourceImportActivity, it)!! }
    documentFiles.forEach { documentFile ->
        if (!coroutineScope.isActive) {
            // Returning here also skips the final select-all step.
            return
        }
        contentResolver.openInputStream(documentFile.uri)?.use { inputStream ->
            val fileName = documentFile.name?.lowercase(Locale.ROOT)
            // The first matching suffix wins. The suffixes have no dot, so any lowercased name
            // ending in those letters matches, e.g. "Book.JS" becomes "book.js" and imports.
            when {
                fileName?.endsWith("js", false) == true -> {
                    val text = String(inputStream.readBytes(), Charsets.UTF_8)
                    documentFile.name
                    localSourceImportActivity.importSource(text)
                }
                fileName?.endsWith("zip", false) == true -> {
                    val zipFile = AppDataUtils
                        .resolveFile(localSourceImportActivity, documentFile.uri)
                    ZipFile(zipFile, null).use { zipArchive ->
                        zipArchive.fileHeaders.forEach {
                            // Entry names are not lowercased, so an entry named "A.JS" is not
                            // imported, unlike top-level files.
                            if (it.fileName.endsWith(".js")) {
                                zipArchive.getInputStream(it).use { entryStream ->
                                    val text = String(entryStream.readBytes(), Charsets.UTF_8)
                                    localSourceImportActivity.importSource(text)
                                }
                            }
                        }
                    }
                }
                // The stream is opened but never read. It is closed by use like the others.
                fileName?.endsWith("json", false) == true -> Unit
            }
        }
    }
    withContext(Dispatchers.Main, EnableSelectAllSuspend3(localSourceImportActivity, null) as suspend CoroutineScope.() -> Unit)
}

private fun LocalSourceImportActivity.queryDocumentColumn(
    uri: Uri,
    columnName: String,
): String? {
    val projection = arrayOf(columnName)
    // Returns the first column of the first row, or null when the query yields no cursor or no
    // rows.
    return contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            cursor.getString(0)
        } else {
            null
        }
    }

}

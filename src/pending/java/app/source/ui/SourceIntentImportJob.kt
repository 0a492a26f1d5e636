package app.source.ui

import android.content.Intent
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity
import app.image.AppDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import java.io.File

/**
 * 与 [SourceFileImportJob] 同构，但源来自 Intent extra 的 EXTRA_STREAM。
 */
class SourceIntentImportJob(
    val activity: LocalSourceImportActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val intent = activity.getIntent()
        // If EXTRA_STREAM is null or fails both scheme checks, nothing is opened and the
        // job goes straight to the completion block.
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (uri != null && (uri.getScheme().equals("file", false) ||
                    uri.getScheme().equals("content", false))
        ) {
            if (uri.getScheme() == "file") {
                val path = uri.path
                File(path.toString()).getName()
            } else {
                val uriSource = DocumentFile.fromSingleUri(activity, uri)!!
                // For a content URI that fails this check, the throw happens before any
                // stream is opened, so nothing is left to release.
                val isAccessible = uriSource.canRead()
                if (!isAccessible) {
                    throw IllegalStateException(uri.toString())
                }
                uriSource.getName()
            }
            // The URI is wrapped again here, and if it is a directory the job returns without
            // running the completion block.
            val docFile = DocumentFile.fromSingleUri(activity, uri)!!
            if (docFile.isDirectory()) {
                return
            }
            val docUri = docFile.uri
            activity.getContentResolver().openInputStream(docUri)?.use { inputStream ->
                val name = docFile.name
                val lowerName = name?.lowercase()
                if (lowerName != null && lowerName.endsWith("js", false)) {
                    val text = String(inputStream.readBytes(), Charsets.UTF_8)
                    activity.importSource(text)
                } else if (lowerName?.endsWith("zip", false) == true) {
                    val file = AppDataUtils.resolveFile(activity, docUri)
                    ZipFile(file, null).use { zip ->
                        for (entry in zip.fileHeaders) {
                            zip.getInputStream(entry).use { entryInput ->
                                val text = String(entryInput.readBytes(), Charsets.UTF_8)
                                activity.importSource(text)
                            }
                        }
                    }
                } else if (lowerName?.endsWith("json", false) == true) {
                    // json 文件不在此处导入
                }
            }
        }
        withContext(Dispatchers.Main, EnableSelectAllSuspend2(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}

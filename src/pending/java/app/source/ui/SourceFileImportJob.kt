package app.source.ui

import androidx.documentfile.provider.DocumentFile
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity
import app.image.AppDataUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile

/**
 * 导入 Intent data 指向的书源文件：js 文件整体导入，zip 包逐个条目导入，完成后切回主线程。
 */
class SourceFileImportJob(
    val activity: LocalSourceImportActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        run {
            // The Intent must carry data; without it this throws a NullPointerException.
            val uri = activity.getIntent().getData()!!
            val docFile = DocumentFile.fromSingleUri(activity, uri)!!
            // This early return skips the completion block.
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
        withContext(Dispatchers.Main, EnableSelectAllSuspend(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}

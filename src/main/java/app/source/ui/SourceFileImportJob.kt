package app.source.ui

import androidx.documentfile.provider.DocumentFile
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity
import app.image.AppDataUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile

/**
 * 导入 Intent data 指向的书源文件：js 文件整体导入，zip 包逐个条目导入，完成后切回主线程。
 */
class SourceFileImportJob(
    val activity: LocalSourceImportActivity,
    completion: Continuation<Any?>?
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

/*
 * The decompiled form of this job: the compiled state machine of the suspend block (a
 * SuspendLambda subclass under R8 names). Kotlin source cannot extend SuspendLambda, which is
 * internal to the standard library, so it is kept here unbuilt; the class above is the same
 * block written as the suspend code it was compiled from.
import com.qualeren.telvino.five.ui.source.LocalSourceImportActivity
import app.image.AppDataUtils
import java.io.Closeable

/**
 * 导入 Intent data 指向的书源文件：js 文件整体导入，zip 包逐个条目导入，完成后切回主线程。
 */
class SourceFileImportJob(
    val activity: LocalSourceImportActivity,
    completion: xa.e_2<Any?>?
) : za.h_2(2, completion), eb.e_2<Any?, Any?, Any?> {

    // 挂起时需要保存的状态
    var input: Closeable? = null
    /**
     * zipFile, headers and entryStream hold the open archive, its entry iterator and the current
     * entry stream, so label 2 can continue the loop at the next entry.
     */
    var zipFile: xb.a_2? = null
    var headers: Iterator<*>? = null
    var entryStream: cc.k_2? = null
    /**
     * Label 0 starts the job, 1 resumes after the js import, 2 after one zip entry import, and 3
     * after the final main-thread block; any other value throws.
     */
    var label = 0

    override fun J(o: Any?, o1: Any?): Any? {
        return (g(o, o1 as xa.e_2<*>) as SourceFileImportJob).i(ta.m_2.a)
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(o: Any?, e: xa.e_2<*>): xa.e_2<ta.m_2> {
        // Each invocation gets a fresh job bound to the same activity, and J then runs it from
        // label 0.
        val job = SourceFileImportJob(activity, e as xa.e_2<Any?>)
        return job
    }

    @Throws(Throwable::class)
    override fun i(o: Any?): Any? {
        val suspended = ya.a_2.COROUTINE_SUSPENDED
        val unit = ta.m_2.a
        var stream: Closeable? = null
        var zip: xb.a_2? = null
        var iterator: Iterator<*>? = null
        var resumedEntry: cc.k_2? = null
        // 按 label 从对应的挂起点继续执行
        when (label) {
            0 -> {
                androidx.core.view.m_2.y0(o)
                // The Intent must carry data; without it this throws a NullPointerException.
                val uri = activity.getIntent().getData()!!
                val docFile = da.k_2.B(activity, uri)
                // This early return skips the completion block.
                if (docFile.m0()) {
                    return unit
                }
                val docUri = docFile.s
                val inputStream = activity.getContentResolver().openInputStream(docUri)
                stream = inputStream
                if (inputStream != null) {
                    try {
                        val name = docFile.L()
                        val lowerName = name?.lowercase()
                        if (lowerName != null && nb.l_2.R0(false, lowerName, "js")) {
                            val jsText = q2.g_2.Y(inputStream)
                            val text = String(jsText, nb.a_2.a)
                            docFile.L()
                            // The open stream is saved before label becomes 1 so the resumed call
                            // can finish with it.
                            input = inputStream
                            label = 1
                            if (LocalSourceImportActivity.importSource(activity, text, this) === suspended) {
                                return suspended
                            }
                        } else if (docFile.L()?.lowercase()?.let { nb.l_2.R0(false, it, "zip") } == true) {
                            val file = AppDataUtils.resolveFile(activity, docUri)
                            zip = xb.a_2(file, null)
                        } else if (docFile.L()?.lowercase()?.let { nb.l_2.R0(false, it, "json") } == true) {
                            // json 文件不在此处导入
                        }
                    } catch (t: Throwable) {
                        androidx.core.view.m_2.D(inputStream, t)
                        throw t
                    }
                }
            }
            1 -> {
                stream = input
                try {
                    androidx.core.view.m_2.y0(o)
                } catch (t: Throwable) {
                    androidx.core.view.m_2.D(stream, t)
                    throw t
                }
            }
            2 -> {
                stream = input
                zip = zipFile
                iterator = headers
                resumedEntry = entryStream
            }
            3 -> {
                androidx.core.view.m_2.y0(o)
                return unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // This is reached from label 0 with a new archive and no iterator, or from label 2 with
        // the saved state.
        if (zip != null) {
            try {
                try {
                    if (resumedEntry != null) {
                        try {
                            androidx.core.view.m_2.y0(o)
                        } catch (t: Throwable) {
                            androidx.core.view.m_2.D(resumedEntry, t)
                            throw t
                        }
                        androidx.core.view.m_2.D(resumedEntry, null)
                    }
                    // A saved iterator continues after the entry already imported; a new iterator
                    // would import the earlier entries again.
                    val headerIterator = iterator ?: zip.m().iterator()
                    while (headerIterator.hasNext()) {
                        val entry = headerIterator.next() as ec.e_2
                        val entryInput = zip.o(entry)
                        val result = try {
                            val bytes = q2.g_2.Y(entryInput)
                            val text = String(bytes, nb.a_2.a)
                            // All four fields are written before importSource so that, if it
                            // suspends, label 2 resumes with the same archive, iterator and entry
                            // stream.
                            input = stream
                            zipFile = zip
                            headers = headerIterator
                            entryStream = entryInput
                            label = 2
                            LocalSourceImportActivity.importSource(activity, text, this)
                        } catch (t: Throwable) {
                            androidx.core.view.m_2.D(entryInput, t)
                            throw t
                        }
                        if (result === suspended) {
                            return suspended
                        }
                        androidx.core.view.m_2.D(entryInput, null)
                    }
                } catch (t: Throwable) {
                    androidx.core.view.m_2.D(zip, t)
                    throw t
                }
                androidx.core.view.m_2.D(zip, null)
            } catch (t: Throwable) {
                androidx.core.view.m_2.D(stream, t)
                throw t
            }
        }
        androidx.core.view.m_2.D(stream, null)

        val block = EnableSelectAllSuspend(activity, null)
        // The fields are cleared before the last suspension so the finished import keeps nothing
        // referenced.
        input = null
        zipFile = null
        headers = null
        entryStream = null
        label = 3
        // On resume, label 3 returns at once and does not rerun the import.
        if (androidx.core.view.m_2.I0(tb.n_2.a, block, this) === suspended) {
            return suspended
        }
        return unit
    }
}
*/

/*
 * Runs one of three background jobs, chosen by the kind field set at construction: importing an
 * EPUB into the book shelf, loading paragraph comments, or running a share script on a file. The
 * first constructor fixes kind 0 with typed arguments. The second takes untyped values plus a
 * kind, and execute casts subject, owner, extra and ui back to the types its branch expects, so
 * the arguments must match the kind. Calling the object as a function runs execute, and each
 * branch hands its outcome to the UI thread through runOnUiThread or View.post.
 */
package app.adapter

import app.adapter.ShelfFragment as BookShelfFragment
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.view.KeyEvent
import archive.ZipArchive as ZipFile
import com.qualeren.telvino.five.TelviNo
import com.qualeren.telvino.five.bookrule.TChapter
import app.book.BookApi
import app.book.ServiceActions
import debug.ui.DebugConsoleFragment
import debug.ui.DebugHeadersFragment
import debug.ui.DebugHttpFragment
import app.util.CommonUtils
import app.http.PostedViewAction
import app.bookshelf.BookShelfUtils
import app.bookshelf2.EpubParser
import app.comment.AppendJsonCallback
import app.comment.LoadResultCallback
import app.comment.ReplyView
import net.lingala.zip4j.ZipFile as ZipArchive
import java.io.File
import java.util.Locale

/**
 * Background job; [kind] selects the work: 0 imports an EPUB into the shelf,
 * 1 loads paragraph comments into a view, any other value runs a share script.
 */
class ExportTask : () -> Unit {
    val kind: Int
    val subject: Any
    val owner: Any
    val extra: Any
    val text: String
    /**
     * Common supertype for the dialogs and the view that the branches later cast it to.
     */
    val ui: KeyEvent.Callback

    /**
     * Import form: file is parsed for chapters and cover, target is the archive unpacked into the
     * book folder, and dirName is appended to TelviNo.booksDir.
     */
    constructor(file: File, fragment: BookShelfFragment, target: File, dirName: String, dialog: ProgressDialog) {
        kind = 0
        subject = file
        owner = fragment
        extra = target
        text = dirName
        ui = dialog
    }

    /**
     * For kind 1, text, extra and owner are the first three arguments of getParagraphComment; for
     * any other kind, text and extra are joined into the share script.
     */
    constructor(subject: Any, text: String, extra: String, owner: Any, ui: KeyEvent.Callback, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.text = text
        this.extra = extra
        this.owner = owner
        this.ui = ui
    }

    fun execute() {
        when (kind) {
            0 -> {
                val file = subject as File
                val fragment = owner as BookShelfFragment
                val target = extra as File
                val dialog = ui as ProgressDialog
                // Failures in parsing, writing or extraction end up here and get the error
                // callback instead of the success one; the casts above are outside this block and
                // propagate.
                val error = runCatching {
                    val zipFile = ZipFile(file)
                    val epubBook = EpubParser.parseBook(zipFile)
                    val coverBytes = epubBook.cover.readBytes()
                    // Release the archive once the book has been parsed
                    synchronized(zipFile.source) {
                        zipFile.closed = true
                        zipFile.cache = null
                        zipFile.source.close()
                    }
                    val chapters = ArrayList<TChapter>()
                    // Only the count is cached; the chapter list is fetched again on each access
                    // below.
                    val size = epubBook.getChapters().size
                    for (i in 0 until size) {
                        val line = epubBook.getChapters()[i].name + "  " + epubBook.getChapters()[i].url
                        Log.e("FRead", line)
                        // Example: entries (Ch1, a.html), (null, b.html), (Ch2, c.html) give two
                        // chapters, the first with url "a.html b.html". If the first entry is
                        // untitled, last() throws and the error path runs.
                        if (epubBook.getChapters()[i].name == null) {
                            // An untitled entry continues the previous chapter
                            val chapter = chapters.last()
                            chapter.chapterUrl = chapter.chapterUrl + " " + epubBook.getChapters()[i].url
                        } else {
                            val chapter = TChapter()
                            chapter.chapterName = epubBook.getChapters()[i].name
                            chapter.chapterUrl = epubBook.getChapters()[i].url
                            chapters.add(chapter)
                        }
                    }
                    val json = com.bumptech.glide.d_2.J0(chapters)
                    val context = fragment.requireContext()
                    // The count is that of the merged chapters, and the name passed is the last
                    // chapter's.
                    BookShelfUtils.insertLocalBook(chapters.size, context, target, "utf8", chapters.last().chapterName)
                    // The path is joined without a separator, so booksDir must end with one or
                    // text must start with one.
                    val dir = File(TelviNo.booksDir + text)
                    if (!dir.exists() || !dir.isDirectory) {
                        dir.mkdirs()
                    }
                    val bytes = json.toByteArray(Charsets.UTF_8)
                    CommonUtils.writeBytesToFile(bytes, File(dir.path + "/chapter.json"))
                    // An absent or empty cover writes no file.
                    if (coverBytes != null && coverBytes.isNotEmpty()) {
                        CommonUtils.writeBytesToFile(coverBytes, File(dir.path + "/cover.jpg"))
                    }
                    // Unpacks the EPUB (target) into the book directory, beside chapter.json and
                    // the optional cover: the reader reads the chapters' files from there.
                    val zipArchive = ZipArchive(target, null)
                    zipArchive.extractAll(dir.path)
                    zipArchive.close()
                    // Success is reported only after every step above has finished.
                    fragment.requireActivity()
                        .runOnUiThread(androidx.emoji2.text.n_2(dialog, 2, fragment, file))
                }.exceptionOrNull()
                if (error != null) {
                    fragment.requireActivity().runOnUiThread(androidx.emoji2.text.n_2(dialog, 3, fragment, error))
                    error.printStackTrace()
                }
            }
            1 -> {
                try {
                    // The trailing 0 is passed unchanged to the comment request.
                    val result = (subject as BookApi).getParagraphComment(text, extra as String, owner as String, 0)
                    DebugConsoleFragment.instance.log(com.bumptech.glide.d_2.U(result))
                    Log.e("FRead", com.bumptech.glide.d_2.U(result))
                    val view = ui as ReplyView
                    // Both the result and the failure are delivered with view.post, so the
                    // callbacks run on the view's thread.
                    view.post(PostedViewAction(AppendJsonCallback(result, view, 0), view, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugConsoleFragment.instance.log(e.stackTraceToString())
                    val view = ui as ReplyView
                    view.post(PostedViewAction(LoadResultCallback(view, 0), view, 0))
                }
                // The end markers are written after either outcome, closing the entry in all three
                // debug logs.
                DebugConsoleFragment.instance.log("__END__")
                DebugHeadersFragment.instance.log("__END__")
                DebugHttpFragment.instance.log("__END__")
            }
            else -> {
                try {
                    val file = subject as File
                    Log.e("FRead", "share file:" + file.path)
                    // The script is text and extra joined by a blank line, followed by a share
                    // call whose name and path are quoted by quoteScriptString.
                    val shareResult = ServiceActions.fromString(text + "\n\n" + (extra as String))
                        .execute("share(" + quoteScriptString(file.name) + ", " + quoteScriptString(file.path) + ");\n")
                    if (shareResult != null && shareResult.isNotEmpty() && !shareResult.isBlank()) {
                        val lowerCase = shareResult.lowercase(Locale.ROOT)
                        if (lowerCase.startsWith("http")) {
                            val context = owner as Context
                            val activity = context as Activity
                            activity.runOnUiThread(androidx.emoji2.text.n_2(ui as AlertDialog, 7, context, shareResult))
                            return
                        }
                    }
                    // A null or non-link result becomes an exception, so it reaches the dialog
                    // through the same catch as the script's own failures.
                    throw Exception("无效的返回数据：" + shareResult)
                } catch (e: Exception) {
                    val context = owner as Context
                    val activity = context as Activity
                    activity.runOnUiThread(androidx.emoji2.text.n_2(ui as AlertDialog, 8, context, e))
                }
            }
        }
    }

    override fun invoke() {
        execute()
    }

    private fun quoteScriptString(value: String): String {
        // The capacity fits a value that needs no escapes.
        val sb = StringBuilder(value.length + 2)
        sb.append('\'')
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> if (c < ' ') sb.append(String.format(Locale.ROOT, "\\u%04x", c.code)) else sb.append(c)
            }
        }
        sb.append('\'')
        return sb.toString()
    }
}

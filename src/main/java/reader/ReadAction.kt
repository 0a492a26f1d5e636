/*
 * Runs one selection-menu action chosen by kind on the reader's current selection. The selected
 * text is read from the page renderer before hideSelectViewsAndResetFactory runs, so every branch
 * uses that captured string. The lookup branch runs the translate script on a background task and
 * posts its answer back to the UI thread as a dialog or a toast.
 */
package reader

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import app.book.ScriptBridge
import app.book.ServiceActions
import app.comment.CommentActionLambda
import app.script.TranslateScript
import app.task.BackgroundTask
import app.toast.ToastUtils
import com.qualeren.telvino.five.ui.book.ReadBookActivity

/**
 * The text-selection menu of the reader: 0 copy, 1 share, 2 listen from this page, 3 look the
 * selection up with the translate script. Each one closes the selection.
 */
class ReadAction(private val activity: ReadBookActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a read view or renderer the click does nothing, not even hiding the selection.
        val renderer = activity.readView?.factory ?: return
        // Either end set is enough, e.g. start 3 with end -1 reads selectedText; both below 0 give
        // an empty string.
        val text = if (renderer.selectStartIndex >= 0 || renderer.selectEndIndex >= 0) renderer.selectedText else ""
        activity.hideSelectViewsAndResetFactory()
        when (kind) {
            0 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
                ToastUtils.showToast(activity, "已复制到剪贴板")
            }

            1 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                activity.startActivity(Intent.createChooser(intent, "分享"))
            }

            // Playback starts at the renderer's firstSentenceId; the selected text is not used.
            2 -> ServiceActions.startPlay(activity, activity.bookGuid, activity.chapterIndex, renderer.firstSentenceId)

            else -> {
                // Text of only spaces returns here, after the selection is already hidden.
                if (text.isBlank()) return
                val script = TranslateScript(activity)
                BackgroundTask {
                    val result = try {
                        // use closes the context and then the runtime, even when the script
                        // throws.
                        script.quickJs.createJSRuntime().use { runtime ->
                            runtime.createJSContext().use { context ->
                                ScriptBridge.installBindings(context, "translate")
                                CommentActionLambda(6, script, text).invoke(context) as String?
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any script failure becomes null, which the UI step reports as no result.
                        null
                    }
                    activity.runOnUiThread {
                        if (result.isNullOrBlank()) {
                            ToastUtils.showToast(activity, "未能查询到结果")
                        } else {
                            AlertDialog.Builder(activity)
                                .setTitle(text)
                                .setMessage(Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT))
                                .setPositiveButton("关闭", null)
                                .show()
                        }
                    }
                }.start()
            }
        }
    }
}

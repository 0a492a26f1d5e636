/*
 * A clickable span on comment text that opens a bottom dialog of comments for one paragraph. It
 * reaches the chapter fragment through the listener's ActionDispatcher target. Comments are loaded
 * by author, the static chapter id and the paragraph string in the TextView's tag, then shown
 * under the title "段评". Three debug loggers are begun before this work and marked "__END__" after
 * it. An exception inside the try is only printed, so the end marks are still written.
 */
package app.reader.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.adapter.ActionDispatcher
import app.comment.CommentView as CommentPage
import app.debug2.ChapterFragment as ChapterPage
import app.dialog.BottomMenuDialog
import com.qualeren.telvino.five.R
import com.qualeren.telvino.five.widgets.TCommentTextItemViewJv
import debug.ui.DebugConsoleFragment
import debug.ui.DebugHeadersFragment
import debug.ui.DebugHttpFragment

class CommentSpan(val commentItem: TCommentTextItemViewJv) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Without a listener the click does nothing and no logger is begun.
        val listener = commentItem.spanClickListener ?: return
        val textView = widget as TextView
        val fragment = (listener as ActionDispatcher).target as ChapterPage

        DebugConsoleFragment.logger.begin()
        DebugHeadersFragment.logger.begin()
        DebugHttpFragment.logger.begin()

        try {
            val materialDialog = BottomMenuDialog(fragment.requireActivity())
            val commentView = ReadCommentView(fragment.requireActivity())
            // A missing presenter or author becomes an empty string.
            val author = fragment.presenter?.author ?: ""
            val chapterId = ChapterPage.chapterId
            // The view tag holds the paragraph the comments belong to
            val paragraph = textView.tag as String
            (commentView.adapter?.items?.get(0) as CommentPage).loadComments(
                author,
                chapterId,
                paragraph
            )
            materialDialog.contentHeight = -1
            materialDialog.contentView = commentView
            materialDialog.titleVisible = false
            materialDialog.title = "段评"

            val dialogWindow = materialDialog.menuView
            if (dialogWindow != null) {
                val header = dialogWindow.findViewById<TextView?>(R.id.titleView)
                if (header != null) {
                    header.text = "段评"
                    // 0 is View.VISIBLE, so the header is shown directly even though titleVisible
                    // was set to false above.
                    header.visibility = 0
                }
            }
            materialDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        DebugConsoleFragment.logger.mark("__END__")
        DebugHeadersFragment.logger.mark("__END__")
        DebugHttpFragment.logger.mark("__END__")
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // The default link styling is applied first and then replaced with an orange color and no
        // underline.
        super.updateDrawState(textPaint)
        textPaint.color = Color.parseColor("#FF9800")
        textPaint.isUnderlineText = false
    }
}

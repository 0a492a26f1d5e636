/*
 * Handles a tap on a comment in the reader's comment sheet. The sheet switches to its reply page,
 * which is pointed at the tapped comment's host, book, comment and reply ids. Paging restarts at
 * 0, old entries are cleared, and the tapped comment is shown first. Replies then load in the
 * background from the host's stored source; when the host has none, nothing is loaded.
 */
package app.bridge

import app.comment.LoadCommentsTask
import app.image.AppDataUtils
import app.reader.ui.ReadCommentView
import app.task.BackgroundTask
import com.google.gson.JsonObject

/**
 * A comment whose replies must be fetched was tapped in the reader's comment sheet (kind 2):
 * invoked with (comment, host, bookId, commentId, replyId). The sheet turns to its reply page,
 * which is reset to show the comment and then gets the first page of replies from the host's
 * book source.
 */
class ClickBackListener(private val target: Any, private val kind: Int) :
    Function5<Any?, Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(comment: Any?, host: Any?, bookId: Any?, commentId: Any?, replyId: Any?) {
        val view = target as ReadCommentView
        val panel = view.commentPanel
        view.pager?.setCurrentItem(1, true)
        panel.host = host as String
        panel.bookId = bookId as String
        panel.commentId = commentId as String
        panel.replyId = replyId as String
        panel.page = 0
        val adapter = panel.adapter
        // Removal is notified before the list is cleared, while items.size still holds the old
        // count.
        adapter.notifyItemRangeRemoved(0, adapter.items.size)
        adapter.items.clear()
        (comment as? JsonObject)?.let { adapter.addComment(it, true) }
        val source = AppDataUtils.queryBookSource(panel.context, "WHERE host=?", arrayOf(host)) ?: return
        BackgroundTask(LoadCommentsTask(source, bookId, commentId, 0, replyId, panel)).start()
    }
}

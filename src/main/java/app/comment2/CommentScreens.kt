/*
 * Builds the reader's comment UI. CommentScreen slides up a full-screen panel with a title row and
 * an embedded ReadCommentView. It reloads the comment list only when the requested host, book or
 * chapter differs from what the view already holds. ReplyItem renders one reply row.
 * showImageDialog loads an image into a dialog with Glide and reads a bit mask that marks which
 * arguments were left at their defaults.
 */
@file:JvmName("CommentScreensKt")

package app.comment2

import android.app.AlertDialog
import android.content.Context
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import app.book.Comment
import app.comment.CommentView
import app.reader.ui.ReadCommentView
import app.theme.ReadTheme
import com.bumptech.glide.Glide

/*
 * The comment screens of the reader.
 */

/**
 * The comments of a chapter over the reading page: a title bar with the chapter name and a close
 * button, then the reader's comment sheet (ReadCommentView: the source's comment list for info's
 * host, book and chapter, and the reply page a comment's replies turn to).
 */
@Composable
@JvmName("CommentScreen")
fun CommentScreen(visible: Boolean, theme: ReadTheme, info: LoadCommentInfo?, onClose: () -> Unit) {
    // The panel shows only when visible is true and info is present, so a null info keeps it
    // hidden. slideInVertically { it } starts it one full height down, so it rises from the
    // bottom.
    AnimatedVisibility(
        visible = visible && info != null,
        enter = slideInVertically { it } + fadeIn(),
        exit = slideOutVertically { it } + fadeOut()
    ) {
        Column(Modifier.fillMaxSize().background(theme.background)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The title shows info.commentId, or an empty string when info is null.
                Text(info?.commentId ?: "", color = theme.mainTextColor, fontSize = 16.sp,
                    fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f))
                Text("×", color = theme.mainTextColor, fontSize = 22.sp,
                    modifier = Modifier.clickable(onClick = onClose).padding(horizontal = 8.dp))
            }
            // factory runs once and assumes the composition's context is a FragmentActivity.
            // update runs again on each recomposition, which is why it compares the target first.
            AndroidView(
                factory = { ReadCommentView(it as FragmentActivity) },
                modifier = Modifier.fillMaxSize(),
                update = { sheet ->
                    // Loads once per comment target; recompositions for the same target keep the
                    // list as it is.
                    val view = sheet.adapter.items[0] as CommentView
                    if (info != null && (view.host != info.host || view.bookId != info.bookId ||
                            view.commentId != info.chapterId)) {
                        // The pager returns to the list page without animation before loading, so
                        // a reply page left open for an earlier target is closed.
                        sheet.pager?.setCurrentItem(0, false)
                        // A null chapterId is loaded as an empty string.
                        view.loadComments(info.host, info.bookId, info.chapterId ?: "")
                    }
                }
            )
        }
    }
}

/** One reply: user, date, text, and the like count. */
@Composable
@JvmName("ReplyItem")
fun ReplyItem(theme: ReadTheme, comment: Comment) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(comment.userName, color = theme.mainTextColor, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
            Spacer(Modifier.width(8.dp))
            // date and local are joined with no separator between them.
            Text(comment.date + comment.local, color = theme.infoTextColor, fontSize = 12.sp)
        }
        // A reply to someone gets an @name prefix; an empty replyUserName shows the content alone.
        val text = if (comment.replyUserName.isEmpty()) comment.content
        else "@" + comment.replyUserName + " " + comment.content
        Text(text, color = theme.mainTextColor, fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
        Text("赞 " + comment.digg, color = theme.infoTextColor, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
    }
}

/**
 * Shows the image at url in a dialog (title when given; onDismiss runs when it closes). The last
 * argument marks the arguments left at their defaults (4 title, 8 onDismiss).
 */
fun showImageDialog(context: Context, url: String, title: String?, onDismiss: (() -> Unit)?, defaults: Int) {
    val imageView = ImageView(context)
    imageView.adjustViewBounds = true
    // Glide loads the image into the ImageView asynchronously, so the dialog can appear before the
    // image does.
    Glide.with(context).load(url).into(imageView)
    val builder = AlertDialog.Builder(context).setView(imageView)
    // Bit 4 marks title as defaulted, so the title is ignored even when it is not null. For
    // example, defaults 12 ignores both title and onDismiss, while defaults 0 uses whichever of
    // them is given.
    if (defaults and 4 == 0 && title != null) {
        builder.setTitle(title)
    }
    if (defaults and 8 == 0 && onDismiss != null) {
        builder.setOnDismissListener { onDismiss() }
    }
    builder.show()
}

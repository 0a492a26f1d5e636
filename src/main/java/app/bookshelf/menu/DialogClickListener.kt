/*
 * Handles clicks for bookshelf and reading dialogs through one View.OnClickListener whose kind
 * decides how source, capture1 and capture2 are cast. Kinds 0 and 1 rename a group, kind 2 moves
 * the shelf's selected books into a new group, kind 3 passes a comment row click to one of
 * CommentView's callbacks, and any other kind shows an image in a full-window dialog. Rejected
 * input only shows a toast and leaves the dialog open.
 */
package app.bookshelf.menu

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import app.book.ServiceActions
import app.bookshelf.BookShelfUtils
import app.comment.CommentAdapter
import app.comment.CommentView
import app.debug2.ChapterFragment
import app.debug2.ContentAdapter
import app.dialog.BottomDialog
import app.toast.ToastUtils
import app.display.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.qualeren.telvino.five.ui.BookGroupActivity
import com.qualeren.telvino.five.ui.DialogDismissClickListener
import com.qualeren.telvino.five.ui.MainActivity
import com.google.gson.JsonElement

class DialogClickListener(
    val source: Any,
    val kind: Int,
    val capture1: Any,
    val capture2: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { // GroupMenuView – group name dialog
                val etInput = source as EditText
                val view = capture1 as GroupMenuView
                val dialog = capture2 as BottomDialog
                val newName = etInput.text.toString()
                // The name is refused when any existing group already has it, including the group
                // being renamed; the toast says a same-named group exists.
                if (BookShelfUtils.getAllGroupNames(view.context).contains(newName)) {
                    ToastUtils.show(view.context, "已存在同名分组")
                } else {
                    // Renaming comes before dismissal and the shelf reload, so the reload sees the
                    // new name.
                    BookShelfUtils.renameGroup(view.group, newName)
                    dialog.dismiss()
                    ServiceActions.reloadBookShelf()
                }
            }
            1 -> { // BookGroupActivity – group name dialog
                val etInput = source as EditText
                val activity = capture1 as BookGroupActivity
                val dialog = capture2 as BottomDialog
                val newName = etInput.text.toString()
                if (BookShelfUtils.getAllGroupNames(activity).contains(newName)) {
                    ToastUtils.show(activity, "已存在同名分组")
                } else {
                    BookShelfUtils.renameGroup(activity.groupName, newName)
                    dialog.dismiss()
                    ServiceActions.reloadBookShelf()
                }
            }
            2 -> { // MainActivity – move selected books to a group
                val etInput = source as EditText
                val activity = capture1 as MainActivity
                val dialog = capture2 as BottomDialog
                // Whitespace is trimmed before both checks, so a name of only spaces is refused as
                // empty.
                val groupName = etInput.text.toString().trim()
                if (groupName.isEmpty() || groupName.isBlank()) {
                    ToastUtils.show(activity, "分组名不能空")
                    return
                }
                if (BookShelfUtils.getAllGroupNames(activity).contains(groupName)) {
                    ToastUtils.show(activity, "已存在同名分组")
                    return
                }
                // A null shelf fragment throws here.
                val shelfFragment = activity.shelfFragment!!
                for (gu in shelfFragment.getSelectedBookKeys()) {
                    var guid = gu
                    // keys prefixed with "gp:" stand for every book of that group
                    if (guid.startsWith("gp:")) {
                        // Each occurrence of gp: is removed, so gp:Novels yields Novels, whose
                        // quotes are then doubled for the SQL condition before that group's guids
                        // are gathered.
                        guid = guid.replace("gp:", "")
                        val bookInfos = BookShelfUtils.queryBookInfos(activity, "groupName='" + guid.replace("'", "''") + "'")
                        val guids = ArrayList<String>(bookInfos.size)
                        for (item in bookInfos) guids.add(item.guid)
                        BookShelfUtils.moveBooksToGroup(groupName, guids)
                    } else {
                        BookShelfUtils.moveBooksToGroup(groupName, arrayListOf(guid))
                    }
                }
                // The shelf refreshes once after all moves, then the dialog closes.
                activity.shelfFragment?.showAllBooks(true)
                dialog.dismiss()
            }
            3 -> { // CommentView – reply list click
                val replyList = source as JsonElement
                val commentsView = capture1 as CommentView
                val commentAdapter = capture2 as CommentAdapter
                // The row position comes from the clicked view's tag, which must hold an Int.
                val position = v.getTag() as Int
                // An array of replies goes to jsonCallback with the comment object; a primitive is
                // read as a chapter id and goes to clickCallback with host, book id and reply id.
                // Any other JSON kind, or an absent callback, does nothing.
                if (replyList.isJsonArray) {
                    val callback = commentsView.jsonCallback
                    if (callback != null) {
                        val comment = (commentAdapter.comments[position] as JsonElement).getAsJsonObject()
                        val replies = replyList.getAsJsonArray()
                        (callback as (Any?, Any?) -> Any?).invoke(comment, replies)
                    }
                } else if (replyList.isJsonPrimitive) {
                    val callback = commentsView.clickCallback
                    if (callback != null) {
                        val comment = (commentAdapter.comments[position] as JsonElement).getAsJsonObject()
                        val serverHost = commentsView.host
                        val bookId = commentsView.bookId
                        val chapterId = replyList.getAsString()
                        (callback as (Any?, Any?, Any?, Any?, Any?) -> Any?).invoke(comment, serverHost, bookId, chapterId, commentsView.replyId)
                    }
                }
            }
            else -> { // ChapterFragment – show image dialog
                val chapterFragment = source as ChapterFragment
                val str = capture1 as String
                val contentAdapter = capture2 as ContentAdapter
                val builder = Dialog(chapterFragment.requireActivity())
                val imageView = ImageView(chapterFragment.context)
                imageView.setScaleType(ImageView.ScaleType.CENTER)
                imageView.setAdjustViewBounds(true)
                // The image loads only for a non-blank string, with automatic disk caching and the
                // memory cache on; otherwise the dialog shows an empty view.
                if (str.isNotEmpty() && !str.isBlank()) {
                    Glide.with(v.getContext())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .load(str)
                        .into(imageView)
                }
                // A new ImageView has no layout params until added to a parent, which gives
                // MATCH_PARENT both ways (-1, -1); existing params get MATCH_PARENT width and
                // WRAP_CONTENT height (-1, -2).
                var layoutParams = imageView.layoutParams as FrameLayout.LayoutParams?
                if (layoutParams != null) {
                    layoutParams.width = -1
                    layoutParams.height = -2
                } else {
                    layoutParams = FrameLayout.LayoutParams(-1, -1)
                }
                // 15 is converted by AppUtils.dp2px with the fragment's context and applied as
                // padding on all four sides.
                val padding = AppUtils.dp2px(chapterFragment.requireContext(), 15)
                imageView.setPadding(padding, padding, padding, padding)
                imageView.setLayoutParams(layoutParams)
                builder.setContentView(imageView)
                // A transparent window background at full size lets only the padded image show.
                builder.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
                builder.getWindow()?.setLayout(-1, -1)
                builder.show()
                // The listener is attached after show and is bound to this dialog with kind 4.
                imageView.setOnClickListener(DialogDismissClickListener(builder, 4))
            }
        }
    }
}

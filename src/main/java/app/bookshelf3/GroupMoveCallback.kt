/*
 * Applies the choice made in a bottom dialog for moving one book out of the shelf's current view.
 * The source "restore_to_bookshelf" moves the book to the group named by the empty string, and any
 * other source is treated as a target group name. Both paths drop the book from mBookList, reload
 * the shelf, dismiss the dialog and finish a BookGroupActivity host once the list is empty.
 */
package app.bookshelf3

import app.book.ServiceActions
import app.bookshelf.BookShelfUtils
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.ui.BookGroupActivity
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import app.dialog.BottomDialog
import app.reader.ui.BookGroupView
import app.reader.ui.SearchCallback
import app.toast.ToastUtils
class GroupMoveCallback(private val anchorHost: BookGroupView,
                        private val book: TBookInfo,
                        private val bookShelf: BookShelfView,
                        private val dialog: BottomDialog) : SearchCallback {

    override fun onSearchStopped() {
        ToastUtils.showToast(anchorHost.context, "分组活动暂无新建分组功能, 请退回至书架中新建分组;")
    }

    override fun onSourceChosen(searchSource: String) {
        if (searchSource == "restore_to_bookshelf") {
            // 恢复到书架
            BookShelfUtils.moveBooksToGroup("", arrayListOf(book.guid))
            // Only the first entry with a matching guid is removed, and the adapter is notified
            // before removeAt with the same index.
            for (i in 0 until  bookShelf.mBookList.size) {
                if (bookShelf.mBookList[i].guid == book.guid) {
                    bookShelf.adapter?.notifyItemRemoved(i)
                    bookShelf.mBookList.removeAt(i)
                    break
                }
            }
            ServiceActions.reloadBookShelf()
            dialog.dismiss()
            // Checked after removal, so moving the last book (a list of 1 becoming 0) closes the
            // group screen.
            if (bookShelf.mBookList.isEmpty() && anchorHost.context is BookGroupActivity) {
                (anchorHost.context as BookGroupActivity).finish()
            }
        } else {
            // Picking the current group returns early, leaving the dialog open and the book in
            // place.
            if (bookShelf.currentGroup == searchSource) {
                ToastUtils.showToast(anchorHost.context, "书籍已在本分组内")
                return
            }

            BookShelfUtils.moveBooksToGroup(searchSource, arrayListOf(book.guid))
            for (i in 0 until  bookShelf.mBookList.size) {
                if (bookShelf.mBookList[i].guid == book.guid) {
                    bookShelf.adapter?.notifyItemRemoved(i)
                    bookShelf.mBookList.removeAt(i)
                    break
                }
            }
            ServiceActions.reloadBookShelf()
            dialog.dismiss()
            if (bookShelf.mBookList.isEmpty() && anchorHost.context is BookGroupActivity) {
                (anchorHost.context as BookGroupActivity).finish()
            }
        }
    }
}

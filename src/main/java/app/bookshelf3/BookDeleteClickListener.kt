/*
 * Deletes a book when its dialog button is pressed, removing it through BookShelfUtils and posting
 * its guid to the shared shelf helper.
 */
package app.bookshelf3

import android.content.DialogInterface
import app.book.ServiceActions
import app.bookshelf.BookShelfUtils
import com.qualeren.telvino.five.bookrule.TBookInfo
import com.qualeren.telvino.five.ui.BookGroupActivity
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView
import app.bookshelf.menu.BookMenuView

/**
 * 删除书籍
 */
class BookDeleteClickListener(

    private val anchorView: BookMenuView,
    private val book: TBookInfo,
    private val bookShelf: BookShelfView) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface, which: Int) {
        BookShelfUtils.deleteBook(anchorView.context, book.guid)
        BookShelfView.sharedHelper.postRemoveBook(book.guid)
        // Only when a group is shown (currentGroup not empty) is the shelf reloaded and an empty
        // group screen closed.
        if (bookShelf.currentGroup != "") {
            ServiceActions.reloadBookShelf()

            if (bookShelf.mBookList.isEmpty() && anchorView.context is BookGroupActivity) {
                (anchorView.context as BookGroupActivity).finish()
            }
        }
    }
}

/*
 * Bundles a bottom dialog, a book menu view and the shelf view as one ListListener; all three
 * fields are set once in the constructor.
 */
package app.bookshelf3;

import app.bookshelf.menu.BookMenuView;
import app.bookshelf.menu.ListListener;
import app.dialog.BottomDialog;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

public final class BookShelfDependencies implements ListListener {

    public final BottomDialog presenter;
    public final BookMenuView router;
    public final BookShelfView shelfView;

    public BookShelfDependencies(BottomDialog presenter, BookMenuView router, BookShelfView shelfView) {
        this.presenter = presenter;
        this.router = router;
        this.shelfView = shelfView;
    }
}

package app.adapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

/**
 * Answers from the shelf view's enableCheck flag, and returns false while the fragment has no
 * shelf view.
 */
public final class ShelfScrollChecker implements androidx.swiperefreshlayout.widget.i_2 {

    public final ShelfFragment owner;

    public ShelfScrollChecker(ShelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean a(SwipeRefreshLayout parent) {
        int i = ShelfFragment.ZERO;
        ShelfFragment this$0 = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        BookShelfView bookShelfView = this$0.shelfView;
        if (bookShelfView != null) {
            return bookShelfView.enableCheck;
        }
        return false;
    }
}

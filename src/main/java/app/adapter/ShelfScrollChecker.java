/*
 * Tells the shelf's SwipeRefreshLayout whether its content can still scroll up; a true answer
 * stops a downward drag from starting a refresh. It returns the shelf view's getEnableCheck flag,
 * and false while that view is null, which leaves the pull gesture enabled.
 */
package app.adapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

public final class ShelfScrollChecker implements SwipeRefreshLayout.OnChildScrollUpCallback {

    public final ShelfFragment owner;

    public ShelfScrollChecker(ShelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, android.view.View child) {
        int i = ShelfFragment.ZERO;
        ShelfFragment this$0 = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        BookShelfView bookShelfView = this$0.shelfView;
        if (bookShelfView != null) {
            return bookShelfView.getEnableCheck();
        }
        return false;
    }
}

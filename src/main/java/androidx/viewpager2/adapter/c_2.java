/*
 * Scrolls the search results back to the top whenever items are inserted at position 0. An insert
 * further down, such as a page appended at position 20, leaves the scroll where it is. Nothing
 * happens while searchListView is null.
 */
package androidx.viewpager2.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.ui.SearchActivity;

/**
 * Data observer of SearchActivity's result adapter: when results are inserted at the top of the
 * list, the list is scrolled back to the top so the best matches stay in view.
 */
public final class c_2 extends RecyclerView.AdapterDataObserver {
    public final SearchActivity activity;

    public c_2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        RecyclerView list = activity.searchListView;
        if (positionStart == 0 && list != null) {
            list.scrollToPosition(0);
        }
    }
}

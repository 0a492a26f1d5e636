/*
 * Pull-to-refresh listener that acts only for kind 2, with a StoreFragment as owner. A refresh
 * empties the fragment's list and tells the adapter how many rows were removed. It then stamps a
 * new request id from the clock, resets to page 0 and asks the presenter to fetch again. Without a
 * presenter, the refresh ends at once as failed.
 */
package app.adapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.booksource.SourceLoader;

/**
 * Pull-to-refresh listener whose kind picks the page. Kind 2 is the store tab: its list is
 * emptied and the current title and category are fetched again from the first page under a new
 * request id; ContentLoadRunnable ends the refresh when the result arrives.
 */
public final class CommentFragment implements OnRefreshListener {
    public final Object owner;
    public final int kind;

    public CommentFragment(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onRefresh(RefreshLayout layout) {
        switch (this.kind) {
            case 2: {
                StoreFragment fragment = (StoreFragment) this.owner;
                // The size is read before clear so the adapter is told the true count, e.g. 30
                // rows removed from position 0. Read after clear, it would be 0 and the list would
                // fall out of step.
                int size = fragment.items.size();
                fragment.items.clear();
                fragment.adapter.notifyItemRangeRemoved(0, size);
                // The id is the current time in milliseconds and goes with the fetch below, so
                // each refresh gets a different one.
                fragment.lastRequestId = System.currentTimeMillis();
                fragment.pageIndex = 0;
                SourceLoader sourceLoader = fragment.presenter;
                if (sourceLoader != null) {
                    SourceLoader.startFetch(sourceLoader, fragment.selectedTitle, fragment.selectedCate, fragment.pageIndex, fragment.lastRequestId);
                } else {
                    layout.finishRefresh(false);
                }
                break;
            }
        }
    }
}

/*
 * Applies the result of a store page load to a StoreFragment. Kind 0 is the success path: it ends
 * any refresh or load-more in progress, hides the loading view, appends the result's items and
 * notifies the adapter of just that new range. Every other kind is the failure path: it ends the
 * same animations and, when nothing is listed or the result is marked failed, shows an error and
 * turns load-more off. Both paths require owner.refreshLayout to be non-null, because the checks
 * throw otherwise.
 */
package app.adapter;

import com.qualeren.telvino.five.widgets.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import kotlin.jvm.internal.Intrinsics;
import app.search.SearchResult;

import java.util.ArrayList;

public final class ContentLoadRunnable implements Runnable {
    /**
     * 0 selects the success branch; every other value takes the default branch.
     */
    public final int kind;
    public final StoreFragment owner;
    public final SearchResult content;

    public ContentLoadRunnable(StoreFragment owner, SearchResult content, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        StoreFragment owner = this.owner;
        SearchResult content = this.content;
        switch (this.kind) {
            case 0:
                int i2 = StoreFragment.INDEX_DEFAULT;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(content, "$content");
                // finishRefresh(true) ends the pull-to-refresh as a success, and it is called only
                // while the layout is refreshing.
                SmartRefreshLayout smartRefreshLayout = owner.refreshLayout;
                Intrinsics.checkNotNull(smartRefreshLayout);
                if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    SmartRefreshLayout smartRefreshLayout2 = owner.refreshLayout;
                    Intrinsics.checkNotNull(smartRefreshLayout2);
                    smartRefreshLayout2.finishRefresh(true);
                }
                SmartRefreshLayout smartRefreshLayout3 = owner.refreshLayout;
                Intrinsics.checkNotNull(smartRefreshLayout3);
                // The load-more footer is finished only when it is actually loading, so a plain
                // refresh leaves it untouched.
                if ((smartRefreshLayout3.getState() == RefreshState.Loading) == true) {
                    SmartRefreshLayout smartRefreshLayout4 = owner.refreshLayout;
                    Intrinsics.checkNotNull(smartRefreshLayout4);
                    smartRefreshLayout4.finishLoadMore(true);
                }
                LoadView loadView = owner.loadView;
                if (loadView != null) {
                    int i3 = LoadView.DEFAULT_STATE;
                    loadView.hide(true);
                }
                // size is read before addAll, so it is the index of the first new item. For
                // example, 20 items shown and 10 loaded notifies positions 20 to 29 without
                // redrawing the first 20.
                ArrayList items = owner.items;
                int size = items.size();
                ArrayList newItems = content.items;
                int size2 = newItems.size();
                items.addAll(newItems);
                owner.adapter.notifyItemRangeInserted(size, size2);
                // Load-more is enabled unless the list is still empty and the result is failed; an
                // empty page that did not fail still enables it.
                if (!items.isEmpty() || !content.failed) {
                    SmartRefreshLayout smartRefreshLayout5 = owner.refreshLayout;
                    if (smartRefreshLayout5 != null) {
                        smartRefreshLayout5.setEnableLoadMore(true);
                        return;
                    }
                    return;
                }
                return;
            default:
                int i4 = StoreFragment.INDEX_DEFAULT;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(content, "$content");
                SmartRefreshLayout smartRefreshLayout6 = owner.refreshLayout;
                Intrinsics.checkNotNull(smartRefreshLayout6);
                if (smartRefreshLayout6.getState() == RefreshState.Refreshing) {
                    SmartRefreshLayout smartRefreshLayout7 = owner.refreshLayout;
                    Intrinsics.checkNotNull(smartRefreshLayout7);
                    smartRefreshLayout7.finishRefresh(true);
                }
                SmartRefreshLayout smartRefreshLayout8 = owner.refreshLayout;
                Intrinsics.checkNotNull(smartRefreshLayout8);
                if (smartRefreshLayout8.getState() == RefreshState.Loading) {
                    SmartRefreshLayout smartRefreshLayout9 = owner.refreshLayout;
                    Intrinsics.checkNotNull(smartRefreshLayout9);
                    smartRefreshLayout9.finishLoadMore(true);
                }
                // The error shows when nothing is listed or when the result failed, even if
                // earlier pages are still on screen.
                if (owner.items.isEmpty() || content.failed) {
                    LoadView loadView2 = owner.loadView;
                    if (loadView2 != null) {
                        LoadView.showError(loadView2, "加载失败", 2);
                    }
                    SmartRefreshLayout smartRefreshLayout10 = owner.refreshLayout;
                    if (smartRefreshLayout10 != null) {
                        // Disabling load-more stops further footer loads; only the success branch
                        // turns it back on.
                        smartRefreshLayout10.setEnableLoadMore(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

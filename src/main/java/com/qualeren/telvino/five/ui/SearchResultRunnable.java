/*
 * Runnable that moves a search screen between its loading and finished states, chosen by the mode
 * fixed at construction. Mode 0 ends the load-more and hides the progress view. When no result
 * groups arrived, it also restores the list's real adapter and shows an error that quotes the
 * keyword. Any other mode hides the load view and shows the progress view. Late-initialized views
 * that are still null make the run throw UninitializedPropertyAccessException.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import widget.ShimmerWrapper;
import com.qualeren.telvino.five.widgets.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchResultRunnable implements Runnable
{
    public final int mode;
    public final SearchActivity activity;
    
    public SearchResultRunnable(final SearchActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final int mode = this.mode;
        final SearchActivity activity = this.activity;
        switch (mode) {
            case 0: {
                final int default_VALUE = SearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final SmartRefreshLayout smartRefView = activity.refreshLayout;
                if (smartRefView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("smartRefView");
                    throw null;
                }
                // Passing true reports the load as finished successfully to the refresh layout,
                // even when the search found nothing.
                smartRefView.finishLoadMore(true);
                final View searchProgress = activity.searchProgress;
                if (searchProgress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchProgress");
                    throw null;
                }
                searchProgress.setVisibility(View.GONE);
                // A non-empty result set leaves the list as it is; only zero groups go on to the
                // adapter restore and the error message below.
                if (activity.resultAdapter.groups.size() > 0) {
                    return;
                }
                // While a ShimmerWrapper is still set, its stored adapter is put back on its
                // recycler view and the field is cleared, so a later run skips this restore.
                final ShimmerWrapper headerAdapter = activity.headerAdapter;
                if (headerAdapter != null) {
                    ((RecyclerView)headerAdapter.recyclerView).setAdapter((RecyclerView.Adapter)headerAdapter.adapter);
                    activity.headerAdapter = null;
                }
                final LoadView loadView = activity.loadView;
                if (loadView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadView");
                    throw null;
                }
                // The message quotes activity.keyword as typed; the last argument, 2, is passed
                // unchanged to LoadView.showError.
                LoadView.showError(loadView, "\u672a\u80fd\u68c0\u7d22\u5230\u4e0e \"" + activity.keyword + "\" \u76f8\u5173\u7684\u5185\u5bb9", 2);
                return;
            }
            default: {
                final int default_VALUE2 = SearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final LoadView loadView2 = activity.loadView;
                if (loadView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadView");
                    throw null;
                }
                // Hiding the load view first clears any earlier error before the progress view
                // appears for the new search.
                loadView2.hide(false);
                final View searchProgress2 = activity.searchProgress;
                if (searchProgress2 != null) {
                    searchProgress2.setVisibility(View.VISIBLE);
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchProgress");
                    throw null;
                }
                return;
            }
        }
    }
}

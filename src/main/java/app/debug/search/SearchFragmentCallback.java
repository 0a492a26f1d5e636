/*
 * Single Function1 class that serves three SearchFragment callbacks, chosen by the kind given at
 * construction. Kind 0 takes a keyword and starts a refresh. Kind 1 reacts to a failed load-more.
 * Any other kind deletes debug JSON files when the result list is empty. Each branch casts its
 * argument differently: a String for 0, a SmartRefreshLayout for 1 and a LoadView otherwise, so a
 * mismatched caller gets a ClassCastException. Every branch returns Unit.
 */
package app.debug.search;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.widgets.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.internal.Lambda;
import app.toast.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.io.File;

public final class SearchFragmentCallback extends Lambda implements Function1 {
    public final int kind;
    public final SearchFragment fragment;

    public SearchFragmentCallback(SearchFragment fragment, int kind) {
        // Arity 1 tells Kotlin's function machinery that invoke takes one argument.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        SearchFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // New search keyword: store it and trigger a refresh
                String keyword = (String) p1;
                // Only the stored keyword changes here; any search itself follows from the refresh
                // that autoRefresh starts.
                Intrinsics.checkNotNullParameter(keyword, "it");
                fragment.keyword = keyword;
                SmartRefreshLayout layout = fragment.refreshLayout;
                if (layout != null) {
                    layout.autoRefresh();
                }

                return unit;
            }
            case 1: {
                // Loading more failed: notify the user and roll back the page index
                Intrinsics.checkNotNullParameter((SmartRefreshLayout) p1, "it");
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Shows a fixed message telling the user that loading more failed and to check the
                // output page.
                ToastUtils.show(context, "未能加载更多数据, 发生了异常, 请查看输出页面内容");
                SmartRefreshLayout layout = fragment.refreshLayout;
                if (layout != null) {
                    // Both indicators are finished with a failure state, so whichever one was
                    // spinning stops.
                    layout.finishLoadMore(false);
                }

                layout = fragment.refreshLayout;
                if (layout != null) {
                    layout.finishRefresh(false);
                }

                // Undoes the page advance of the failed attempt, for example 2 becomes 1, and 0
                // becomes -1. At -1 nothing changes.
                int page = fragment.page;
                if (page >= 0) {
                    --page;
                    fragment.page = page;
                }

                return unit;
            }
            default:
                // Remove stale debug output when there are no results
                LoadView it = (LoadView) p1;
                Intrinsics.checkNotNullParameter(it, "it");
                // Files are removed only when the list shows no results, so output from a
                // successful run is kept.
                if (fragment.adapter.getItemCount() <= 0) {
                    String path;
                    // Each of the four fixed files under debugDir is deleted only if it exists;
                    // the delete result is ignored.
                    if ((new File(path = TelviNo.debugDir + "search.json")).exists()) {
                        (new File(path)).delete();
                    }

                    if ((new File(path = TelviNo.debugDir + "detail.json")).exists()) {
                        (new File(path)).delete();
                    }

                    if ((new File(path = TelviNo.debugDir + "chapter.json")).exists()) {
                        (new File(path)).delete();
                    }

                    if ((new File(path = TelviNo.debugDir + "content.json")).exists()) {
                        (new File(path)).delete();
                    }
                }

                return unit;
        }
    }
}

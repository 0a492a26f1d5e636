/*
 * One callback object covers three RankFragment reactions, chosen by type, and each takes one
 * argument from whoever invokes it. Type 0 takes a new query string and starts a refresh. Type 1
 * reacts to a failed load: it shows a toast, closes both refresh indicators as failed and steps
 * the page counter back. Any other type receives a LoadView and, when the adapter holds no items,
 * deletes four cached JSON files from the debug directory. Every branch returns Unit.
 */
package app.rank;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.widgets.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.io.File;

import kotlin.jvm.internal.Lambda;
import app.toast.ToastUtils;

import util.PathBuilder;

public final class RankCallback extends Lambda implements Function1 {
    public final int type;
    public final RankFragment fragment;

    public RankCallback(RankFragment rankFragment, int type) {
        super(1);
        this.type = type;
        this.fragment = rankFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int type = this.type;
        RankFragment rankFragment = this.fragment;
        switch (type) {
            case 0:
                // The query is stored even when refreshLayout is still null before onViewCreated,
                // so it is already in place when the view exists.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                rankFragment.query = str;
                SmartRefreshLayout smartRefreshLayout = rankFragment.refreshLayout;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.autoRefresh();
                    break;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter((SmartRefreshLayout) obj, "it");
                Context context = rankFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ToastUtils.show(context, "\u672a\u80fd\u52a0\u8f7d\u66f4\u591a\u6570\u636e, \u53d1\u751f\u4e86\u5f02\u5e38, \u8bf7\u67e5\u770b\u8f93\u51fa\u9875\u9762\u5185\u5bb9");
                SmartRefreshLayout smartRefreshLayout2 = rankFragment.refreshLayout;
                if (smartRefreshLayout2 != null) {
                    // Both the load-more and the refresh indicator are closed with false, so
                    // whichever one was running stops and shows a failed state.
                    smartRefreshLayout2.finishLoadMore(false);
                }
                SmartRefreshLayout smartRefreshLayout3 = rankFragment.refreshLayout;
                if (smartRefreshLayout3 != null) {
                    smartRefreshLayout3.finishRefresh(false);
                }
                int currentPage = rankFragment.page;
                // Decrements the page counter only when it is 0 or more. For example, 3 becomes 2,
                // 0 becomes -1, and the starting value -1 is left unchanged.
                if (currentPage >= 0) {
                    rankFragment.page = currentPage - 1;
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter((LoadView) obj, "it");
                // With no results, clear the cached debug output files
                if (rankFragment.adapter.getItemCount() <= 0) {
                    // Each of the four files is checked and deleted separately, so one missing
                    // file does not stop the others.
                    if (new File(PathBuilder.concat(new StringBuilder(), TelviNo.debugDir, "search.json")).exists()) {
                        new File(PathBuilder.concat(new StringBuilder(), TelviNo.debugDir, "search.json")).delete();
                    }
                    if (new File(PathBuilder.concat(new StringBuilder(), TelviNo.debugDir, "detail.json")).exists()) {
                        new File(PathBuilder.concat(new StringBuilder(), TelviNo.debugDir, "detail.json")).delete();
                    }
                    if (new File(PathBuilder.concat(new StringBuilder(), TelviNo.debugDir, "chapter.json")).exists()) {
                        new File(PathBuilder.concat(new StringBuilder(), TelviNo.debugDir, "chapter.json")).delete();
                    }
                    if (new File(PathBuilder.concat(new StringBuilder(), TelviNo.debugDir, "content.json")).exists()) {
                        new File(PathBuilder.concat(new StringBuilder(), TelviNo.debugDir, "content.json")).delete();
                        break;
                    }
                }
                break;
        }
        return unit;
    }
}

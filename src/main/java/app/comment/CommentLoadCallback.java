/*
 * Finishes a comment load on a CommentView once CommentFetchTask posts it, with mode picking the
 * outcome. Modes 0 and 1 end a refresh with success or failure, and modes 2 and 3 end a load-more.
 * Modes 0 and 2 write the adapter's row count into the count text, while 1 and 3 show a toast.
 * countText, loadView and refreshLayout may each be null and are skipped when they are.
 */
package app.comment;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.widgets.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommentLoadCallback extends Lambda implements Function1 {
    public final int mode;
    /**
     * The view updated; the parameter passed to invoke is only null-checked.
     */
    public final CommentView owner;

    public CommentLoadCallback(CommentView commentView, int mode) {
        super(1);
        this.mode = mode;
        this.owner = commentView;
    }

    public final void handleResult(CommentView commentView) {
        int i = mode;
        CommentView ownerView = owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(commentView, "it");
                TextView textView = ownerView.countText;
                if (textView != null) {
                    // The count is the adapter's row total when this runs; 20 rows show as "20".
                    textView.setText("" + ownerView.adapter.getItemCount());
                }
                LoadView loadView = ownerView.loadView;
                if (loadView != null) {
                    // The loading overlay is hidden only after a successful refresh; the load-more
                    // modes never touch it.
                    loadView.hide(true);
                }
                SmartRefreshLayout smartRefreshLayout = ownerView.refreshLayout;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(true);
                    return;
                } else {
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(commentView, "it");
                Context context = ownerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ToastUtils.show(context, "啊哈~~加载数据失败啦~");
                LoadView loadView2 = ownerView.loadView;
                if (loadView2 != null) {
                    // After a failed refresh the loading overlay switches to its error state
                    // instead of hiding.
                    LoadView.showError(loadView2, null, 3);
                }
                SmartRefreshLayout smartRefreshLayout2 = ownerView.refreshLayout;
                if (smartRefreshLayout2 != null) {
                    smartRefreshLayout2.finishRefresh(false);
                    return;
                } else {
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(commentView, "it");
                TextView textView2 = ownerView.countText;
                if (textView2 != null) {
                    textView2.setText("" + ownerView.adapter.getItemCount());
                }
                SmartRefreshLayout smartRefreshLayout3 = ownerView.refreshLayout;
                if (smartRefreshLayout3 != null) {
                    // Mode 2 updates only the count and the load-more state.
                    smartRefreshLayout3.finishLoadMore(true);
                    return;
                } else {
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(commentView, "it");
                Context context2 = ownerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                ToastUtils.show(context2, "木有能加载更多数据~~");
                SmartRefreshLayout smartRefreshLayout4 = ownerView.refreshLayout;
                if (smartRefreshLayout4 != null) {
                    // Mode 3 ends load-more with true, as mode 2 does, after its toast.
                    smartRefreshLayout4.finishLoadMore(true);
                    return;
                } else {
                    return;
                }
        }
    }


    /**
     * Every branch calls handleResult, which switches on mode; the argument must be a CommentView.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                handleResult((CommentView) obj);
                return unit;
            case 1:
                handleResult((CommentView) obj);
                return unit;
            case 2:
                handleResult((CommentView) obj);
                return unit;
            default:
                handleResult((CommentView) obj);
                return unit;
        }
    }
}

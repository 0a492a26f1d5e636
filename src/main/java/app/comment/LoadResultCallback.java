/*
 * One-argument function object posted to a ReplyView after a reply load, with its action chosen by
 * mode. Mode 0, any unknown mode, and mode 3 append a load-failed row and show a failure toast.
 * Mode 1 shows a no-more-data toast and ends load-more with the no-more-data flag. Mode 2 shows a
 * toast and ends load-more normally. The argument is only null-checked; every branch acts on the
 * view given to the constructor.
 */
package app.comment;

import android.content.Context;

import app.toast.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadResultCallback extends Lambda implements Function1 {
    public final int mode;
    public final  ReplyView view;


    public LoadResultCallback(ReplyView view, int mode) {

        super(1);
        this.mode=mode;
        this.view=view;
    }
    public final void handleResult(ReplyView replyView) {
        switch (mode){
            case 0:
            default:
                CommentAdapter2 adapter = view.adapter;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyView, "it");
                adapter. addLoadFailed();
                Context context = view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                ToastUtils.show(context, "啊哈~~加载数据失败啦~");
                break;
            // LoadCommentsTask posts mode 2 after an exception. This branch only ends the
            // load-more spinner and adds no failed row.
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyView, "it");
                context = view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                ToastUtils.show(context, "木有能加载更多数据~~");
                SmartRefreshLayout refreshLayout = view.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(true);
                }
                break;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyView, "it");
                context = view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                ToastUtils.show(context, "木有更多数据啦~~");
                SmartRefreshLayout layout = view.refreshLayout;
                if (layout != null) {
                    // SmartRefreshLayout reads these arguments as a delay in milliseconds, a
                    // success flag and a no-more-data flag. So after 100 ms the footer is marked
                    // as having no more data.
                    layout.finishLoadMore(100, true, true);
                }
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyView, "it");
                view.adapter.addLoadFailed();
                context = view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                ToastUtils.show(context, "啊哈~~加载数据失败啦~");
        }
    }

    @Override
    public final Object invoke(Object p1) {

        switch (this.mode){
            default:
                handleResult((ReplyView) p1);
                return Unit.INSTANCE;

        }

    }
}

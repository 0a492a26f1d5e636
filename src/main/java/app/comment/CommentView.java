/*
 * Comment panel that inflates its own layout, attaches a CommentAdapter to the list and reloads
 * comments on pull-to-refresh. loadComments is the entry point. It records the host, book and
 * comment ids, looks up the book source for the host, clears the list and starts a
 * CommentFetchTask for the first page. The stored ids let the refresh listener repeat the same
 * load, and the two callback fields hold functions supplied from outside.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionDispatcher;
import app.book.JsBookSource;
import app.image.AppDataUtils;
import app.task.BackgroundTask;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class CommentView extends LinearLayoutCompat {
    public static final int INITIAL_PAGE = 0;
    public final TextView countText;
    public final LoadView loadView;
    public final SmartRefreshLayout refreshLayout;
    public final CommentAdapter adapter;

    public Function2 jsonCallback;
    public Function5 clickCallback;

    public int page;
    public String replyId;
    public String bookId;
    public String commentId;
    public String host;

    {
        adapter =new CommentAdapter(this);
        bookId = "";
        commentId = "";
        host = "";
        replyId = "";
    }

    public CommentView(Context context) {
        super(context, null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_comment, this, false);
        addView(view);
        this.loadView = view.findViewById(R.id.loadView);
        this.countText = view.findViewById(R.id.textCount);

        SmartRefreshLayout smartRef = this.refreshLayout = view.findViewById(R.id.smartRefView);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        if (smartRef != null) {
            smartRef.setOnLoadMoreListener(new ActionDispatcher(this,1));
        }
        if (smartRef != null) {
            // Pull-to-refresh reruns loadComments with the values stored by the last call.
            smartRef.setOnRefreshListener(layout -> loadComments(host, bookId, commentId));
        }
    }

    public final void loadComments(String host, String bookId, String commentId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookId, "bookId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commentId, "commentId");
        // replyId and commentId both take the comment id.
        this.replyId = commentId;
        this.host = host;
        this.bookId = bookId;
        this.commentId = commentId;
        // Single quotes are doubled so the host stays inside the SQL string literal
        JsBookSource jsBookSource = AppDataUtils.queryBookSource(getContext(), "WHERE host='" + host.replace("'", "''") + "'");
        // With no source for this host nothing is fetched. The refresh spinner is finished as
        // successful and the current list is left as it was.
        if (jsBookSource == null) {
            SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
            if (smartRefreshLayout != null)
                smartRefreshLayout.finishRefresh(true);
            return;
        }

        // The removal is reported with the size taken before clearing. After clear the size would
        // be 0, and RecyclerView would not learn that rows disappeared.
        ArrayList list = adapter.comments;
        adapter.notifyItemRangeRemoved(0, list.size());
        list.clear();
        LoadView loadView = this.loadView;
        if (loadView != null) {
            LoadView.showLoading(loadView, "哔~ 哔~ 哔~  加载中", 2);
        }

        // The fetch is handed to a BackgroundTask together with this view, always starting from
        // INITIAL_PAGE.
        new BackgroundTask(new CommentFetchTask( jsBookSource, bookId, commentId, INITIAL_PAGE, this,0)).start();
    }


    public final void setClickBackcall(Function5 clickCallback) {
        this.clickCallback = clickCallback;
    }

    public final void setClickJsonBackcall(Function2 jsonCallback) {
        this.jsonCallback = jsonCallback;
    }
}

/*
 * Reply list view that inflates its layout, attaches a CommentAdapter2 with a LinearLayoutManager,
 * and passes load-more events to an ActionDispatcher. Its public adapter, refresh layout and page
 * field are used by the loading and callback classes. Those classes append rows, switch paging
 * modes and record the page that last returned results.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionDispatcher;

import com.qualeren.telvino.five.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ReplyView extends LinearLayoutCompat {
    public static final int DEFAULT_PAGE = 0;

    public final SmartRefreshLayout refreshLayout;
    public final CommentAdapter2 adapter;
    public int page;
    public String host;
    public String bookId;
    public String commentId;
    public String replyId;

    {

        // This initializer runs before the constructor body, so the adapter exists when setAdapter
        // is called below, and the id fields start as empty strings rather than null.
        adapter =new CommentAdapter2(this);
        this.host="";
        this.bookId="";
        this.commentId="";
        this.replyId="";
}

    public ReplyView(Context context) {
        super(context,null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_teply_comment, this, false);
        addView(view, -1, -2);
        this.refreshLayout = view.findViewById(R.id.smartRefView);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        if (recyclerView != null) {
            getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1,false));
        }
        if (refreshLayout != null) {
            // Load-more is handled by kind 2 of ActionDispatcher bound to this view. The page and
            // id fields above carry the state from one page to the next.
            refreshLayout.setOnLoadMoreListener(new ActionDispatcher(this, 2));
        }}


}

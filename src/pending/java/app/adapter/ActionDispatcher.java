package app.adapter;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualeren.telvino.five.ui.BookGroupActivity;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeFilter;

import app.book.JsBookSource;
import app.booksource.SourceLoader;
import app.comment.CommentFetchTask;
import app.comment.CommentView;
import app.comment.LoadCommentsTask;
import app.comment.ReplyView;
import app.debug.search.SearchFragment;
import app.image.AppDataUtils;
import app.rank.RankFragment;
import app.reader.ui.CommentSpanHost;
import app.toast.ToastUtils;
import app.task.BackgroundTask;

/**
 * Shared callback object; {@code kind} selects which behaviour runs against the captured {@code target}.
 */
public final class ActionDispatcher implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnRefreshListener, Toolbar.OnMenuItemClickListener, CommentSpanHost, NodeFilter {

    /**
     * Each method casts target to the type it expects, and onLoadMore and onRefresh also branch on
     * kind, so a target and kind that do not match fail with ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final NodeFilter.FilterResult head(Node node, int depth) {
        // The target here must be the AtomicBoolean that records a match. It is set, and the walk
        // stopped, only for a text node that is not blank; every other node continues.
        AtomicBoolean matched = (AtomicBoolean) target;
        boolean z = node instanceof TextNode && !StringUtil.isBlank(((TextNode) node).text());
        if (z) {
            matched.set(true);
            return NodeFilter.FilterResult.STOP;
        }
        return NodeFilter.FilterResult.CONTINUE;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BookSourceManagerActivity this$0 = (BookSourceManagerActivity) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.onMenuItemClick(menuItem);
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int i = StoreFragment.INDEX_DEFAULT;
                StoreFragment this$0 = (StoreFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "it");
                // The same timestamp is stored as lastRequestId and handed to the fetch. It is
                // stored first, so it is already the newest id when the fetch starts.
                long currentTimeMillis = System.currentTimeMillis();
                this$0.lastRequestId = currentTimeMillis;
                SourceLoader sourceLoader = this$0.presenter;
                if (sourceLoader != null) {
                    SourceLoader.startFetch(sourceLoader, this$0.selectedCate, this$0.selectedTitle, this$0.pageIndex, currentTimeMillis);
                    return;
                }
                return;
            case 1: {
                int initialPage = CommentView.INITIAL_PAGE;
                CommentView commentView = (CommentView) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commentView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "it");
                String host = commentView.host;
                String bookId = commentView.bookId;
                String commentId = commentView.commentId;
                // Only the page number sent with the request moves forward; the page field itself
                // is left unchanged.
                int nextPage = commentView.page + 1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookId, "bookId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commentId, "commentId");
                Context context = commentView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                // quotes are doubled so the host cannot leave the SQL string literal
                JsBookSource source = AppDataUtils.queryBookSource(context, "WHERE host='" + host.replace("'", "''") + "'");
                // With no book source for the host, no task starts and only i(true) is called on
                // the refresh layout.
                if (source == null) {
                    SmartRefreshLayout refresh = commentView.refreshLayout;
                    if (refresh != null) {
                        refresh.finishLoadMore(true);
                    }
                } else {
                    CommentFetchTask task = new CommentFetchTask(source, bookId, commentId, nextPage, commentView, 1);
                    new BackgroundTask(task).start();
                }
                return;
            }
            case 2: {
                int defaultPage = ReplyView.DEFAULT_PAGE;
                ReplyView replyView = (ReplyView) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "it");
                String host = replyView.host;
                String bookId = replyView.bookId;
                String commentId = replyView.commentId;
                String replyId = replyView.replyId;
                int nextPage = replyView.page + 1;
                Context context = replyView.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                // quotes are doubled so the host cannot leave the SQL string literal
                JsBookSource source = AppDataUtils.queryBookSource(context, "WHERE host='" + String.valueOf(host).replace("'", "''") + "'");
                if (source != null) {
                    LoadCommentsTask task = new LoadCommentsTask(source, bookId, commentId, nextPage, replyId, replyView);
                    new BackgroundTask(task).start();
                }
                return;
            }
            case 3:
                int index = RankFragment.initialIndex;
                RankFragment rankFragment = (RankFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rankFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "it");
                int currentPage = rankFragment.page;
                // A page of -2 marks the end: a toast is shown, i(false) is called on the layout
                // and the page is not advanced. The layout must be a SmartRefreshLayout or the
                // cast throws.
                if (currentPage == -2) {
                    Context requireContext = rankFragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    ToastUtils.show(requireContext, "真的没有更多了~~");
                    layout.finishLoadMore(false);
                    return;
                }
                // The page is advanced before search is called, so the field already holds the
                // next page while the search runs.
                rankFragment.page = currentPage + 1;
                rankFragment.search(rankFragment.query);
                return;
            default:
                int startPage = SearchFragment.START_PAGE;
                SearchFragment searchFragment = (SearchFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "it");
                int page = searchFragment.page;
                // Same end marker as the rank list: -2 stops paging with a toast.
                if (page == -2) {
                    Context requireContext2 = searchFragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    ToastUtils.show(requireContext2, "真的没有更多了~~");
                    layout.finishLoadMore(false);
                    return;
                }
                searchFragment.page = page + 1;
                searchFragment.search(searchFragment.keyword);
                return;
        }
    }

    /**
     * Pull to refresh on the debug rank (kind 6) and search (kind 7) lists: the query runs again
     * from the first page.
     */
    @Override
    public final void onRefresh(RefreshLayout layout) {
        if (this.kind == 6) {
            RankFragment rankFragment = (RankFragment) this.target;
            rankFragment.page = SearchFragment.START_PAGE;
            rankFragment.search(rankFragment.query);
            return;
        }
        SearchFragment searchFragment = (SearchFragment) this.target;
        searchFragment.page = SearchFragment.START_PAGE;
        searchFragment.search(searchFragment.keyword);
    }

    @Override
    public final void onRefresh() {
        Object obj = this.target;
        // Both kinds stop refreshing and disable further swipes. Kind 0 then posts a shelf update
        // through the shared helper, while the other clears the group's shelf with an empty list.
        switch (this.kind) {
            case 0:
                int i = ShelfFragment.ZERO;
                ShelfFragment this$0 = (ShelfFragment) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = this$0.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                SwipeRefreshLayout swipeRefreshLayout2 = this$0.refreshLayout;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setEnabled(false);
                }
                BookShelfView.sharedHelper.postBookUpdate();
                return;
            default:
                BookGroupActivity activity = (BookGroupActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                SwipeRefreshLayout swipeRefreshLayout3 = activity.refreshLayout;
                if (swipeRefreshLayout3 != null) {
                    swipeRefreshLayout3.setRefreshing(false);
                }
                SwipeRefreshLayout swipeRefreshLayout4 = activity.refreshLayout;
                if (swipeRefreshLayout4 != null) {
                    swipeRefreshLayout4.setEnabled(false);
                }
                // A null shelf skips the reset.
                BookShelfView bookShelfView = activity.bookShelf;
                if (bookShelfView != null) {
                    bookShelfView.updateBooks(new ArrayList());
                    return;
                }
                return;
        }
    }
}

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
/* Imports used only by the R8-merged library callbacks below (and the library interfaces they implemented), kept as decompiled but not compiled:
import android.graphics.Canvas;
import android.view.Display;
import android.view.View;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import io.github.rosemoe.sora.widget.CodeEditor;
import java.util.Collections;
import java.util.List;
*/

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
        /* R8 leftover read of a jsoup-internal static (class-init order), kept as decompiled, not compiled: the field is internal to the library.
        List spliterators = kd.l_2.p;
        */
        boolean z = node instanceof TextNode && !StringUtil.isBlank(((TextNode) node).text());
        if (z) {
            matched.set(true);
            return NodeFilter.FilterResult.STOP;
        }
        return NodeFilter.FilterResult.CONTINUE;
    }

    /* R8-merged library callbacks (sora-editor event, completion and style internals, ExoPlayer RandomTrackSelection factory and VideoFrameReleaseHelper display listener), kept as decompiled, not compiled: nothing in the app registers them and they read private library internals.
    @Override
    public final void b(int i, aa.h_2 handler, ba.b_2 callback) {
        // Both maps take the same key, so a handler and its callback stay paired, and a repeated
        // key replaces both.
        ea.i_2 owner = (ea.i_2) target;
        owner.m.put(i, handler);
        owner.n.put(i, callback);
    }

    /**
     * Nothing happens while the editor is null. Every item must be an ha.m_2, and the list is
     * sorted by natural order before the editor gets it.
     */
    /*
    @Override
    public final void c(Object[] items, int i) {
        ha.n_2 this$0 = (ha.n_2) target;
        int code = ha.n_2.o;
        CodeEditor editor = this$0.c;
        if (editor != null) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : items) {
                arrayList.add((ha.m_2) obj);
            }
            Collections.sort(arrayList);
            editor.b0(new androidx.emoji2.text.n_2(this$0, 17, editor, arrayList));
        }
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) target, definition);
    }

    /**
     * Kinds 15, 18 and 19 cast the event to different l9 types, and any other kind casts it to
     * l9.c_2, so the event passed in must match kind or the cast throws.
     */
    /*
    @Override
    public final void d(l9.e_2 event, l9.n_2 unsubscribe) {
        int i = 1;
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 15:
                ea.d_2 this$0 = (ea.d_2) obj;
                l9.d_2 insert = (l9.d_2) event;
                da.f_2 instance = ea.d_2.d;
                this$0.getClass();
                int action = insert.c;
                aa.d_2 range = this$0.b;
                aa.b_2 end = insert.e;
                aa.b_2 start = insert.d;
                // When start.a falls inside the range, including its first index, action 2 widens
                // the range by end.a - start.a. When start.a lies before the range, the whole
                // range moves instead. Range [10,20] with span 5..8 becomes [13,23], and with span
                // 15..18 it becomes [10,23].
                if (action == 2) {
                    int startIndex = start.a;
                    int delta = end.a - startIndex;
                    int rangeStart = range.a;
                    if (rangeStart <= startIndex && range.b >= startIndex) {
                        range.b += delta;
                    }
                    if (rangeStart > startIndex) {
                        range.a = rangeStart + delta;
                        range.b += delta;
                    }
                } else if (action == 3) {
                    // With start.a and end.a as the span, the overlap with the range is min - max.
                    // When that is zero or less, a range lying before the span is left alone, and
                    // one starting at or after end.a moves back whole by the span length.
                    int startIndex = start.a;
                    int endIndex = end.a;
                    int delta = endIndex - startIndex;
                    int max = Math.max(startIndex, range.a);
                    int min = Math.min(endIndex, range.b);
                    if (min <= max) {
                        int rangeStart = range.a;
                        if (rangeStart >= endIndex) {
                            range.a = rangeStart - delta;
                            range.b -= delta;
                            return;
                        }
                        return;
                    }
                    // An overlapping range loses the overlapped length, and if it began inside the
                    // span it then moves back to start.a. Range [10,20] with span [5,15] overlaps
                    // by 5, giving [10,15], then shifts by 5 to [5,10].
                    int rangeEnd = range.b - (min - max);
                    range.b = rangeEnd;
                    int rangeStart = range.a;
                    if (rangeStart > startIndex) {
                        int shift = rangeStart - startIndex;
                        range.a = rangeStart - shift;
                        range.b = rangeEnd - shift;
                    }
                }
                return;
            case 17:
                ((ea.k_2) obj).getClass();
                return;
            case 18:
                w9.e_2 hub = (w9.e_2) obj;
                l9.m_2 updateSelection = (l9.m_2) event;
                hub.getClass();
                // i acts as a flag: it drops to 0 only when both positions share the same a, and
                // only then is the runnable passed to V.
                if (updateSelection.c.a == updateSelection.d.a) {
                    i = 0;
                }
                if (i == 0) {
                    hub.V(new androidx.activity.b_2(hub, 25));
                    return;
                }
                return;
            case 19:
                fa.a_2 handler = (fa.a_2) obj;
                l9.l_2 selectionStart = (l9.l_2) event;
                // While j is false, the only effect is setting c on the second argument.
                if (!handler.j) {
                    unsubscribe.c = true;
                    return;
                }
                int type = selectionStart.g;
                // handler.b() runs only for types 2 to 5, with c(4) and i both true and a move of
                // more than 80 on either axis. With c=100, e=150, d=200 and f=230 the moves are 50
                // and 30, so the other branch runs.
                if (type != 2 && type != 3 && type != 4 && type != 5 || !handler.c(4)
                        || Math.abs(selectionStart.e - selectionStart.c) <= 80 && Math.abs(selectionStart.f - selectionStart.d) <= 80
                        || !handler.i) {
                    if (handler.c(1)) {
                        handler.a(false);
                    }
                } else {
                    handler.b();
                }
                return;
            default:
                ga.f_2 listener = (ga.f_2) obj;
                l9.c_2 cursorStart = (l9.c_2) event;
                listener.f();
                return;
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) target, display);
    }
    */

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BookSourceManagerActivity this$0 = (BookSourceManagerActivity) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.onMenuItemClick(menuItem);
    }

    /* R8-merged library callbacks (Material BottomSheetDragHandleView accessibility action, MaskableFrameLayout canvas clip, ExoPlayer FLAC seek converter), kept as decompiled, not compiled: nothing in the app registers them and they call private library members.
    @Override
    public final boolean perform(View view, u2.p_2 arguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) target, view);
    }

    @Override
    public final void run(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) target, canvas);
    }

    /**
     * Seeking works in FLAC sample numbers, so the time in microseconds is converted through the
     * stream metadata.
     */
    /*
    @Override
    public final long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) target).getSampleNumber(j);
    }
    */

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
                    SourceLoader.startFetch(sourceLoader, this$0.selectedTitle, this$0.selectedCate, this$0.pageIndex, currentTimeMillis);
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
                /* R8 leftover read of a static field that BookGroupActivity does not declare (class-init order only), kept as decompiled, not compiled.
                int defaultGroup = BookGroupActivity.defaultGroup;
                */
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

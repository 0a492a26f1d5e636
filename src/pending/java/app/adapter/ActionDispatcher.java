package app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.s2_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualeren.telvino.five.ui.BookGroupActivity;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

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
import app.util.ToastUtils;

/**
 * Shared callback object; {@code kind} selects which behaviour runs against the captured {@code target}.
 */
public final class ActionDispatcher implements androidx.swiperefreshlayout.widget.j_2, a9.d_2, a9.e_2, s2_2, CommentSpanHost, BinarySearchSeeker.SeekTimestampConverter, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, u2.x_2, CanvasCompat.CanvasOperation, l9.h_2, aa.f_2, ha.b_2, md.r_2 {

    /**
     * Each method casts target to the type it expects, and d, u and w also branch on kind, so a
     * target and kind that do not match fail with ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ActionDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final int a(kd.q_2 node) {
        // The target here must be the AtomicBoolean that records a match. It is set, and 5
        // returned, only for a kd.u_2 node whose C() fails jd.a_2.d; every other node gives 1.
        AtomicBoolean matched = (AtomicBoolean) target;
        List spliterators = kd.l_2.p;
        boolean z = node instanceof kd.u_2 && !jd.a_2.d(((kd.u_2) node).C());
        if (z) {
            matched.set(true);
            return 5;
        }
        return 1;
    }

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

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BookSourceManagerActivity this$0 = (BookSourceManagerActivity) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.onMenuItemClick(menuItem);
    }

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
    @Override
    public final long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) target).getSampleNumber(j);
    }

    @Override
    public final void u(x8.d_2 layout) {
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
                JsBookSource source = AppDataUtils.findBookSource(context, "WHERE host='" + host.replace("'", "''") + "'");
                // With no book source for the host, no task starts and only i(true) is called on
                // the refresh layout.
                if (source == null) {
                    SmartRefreshLayout refresh = commentView.refreshLayout;
                    if (refresh != null) {
                        refresh.i(true);
                    }
                } else {
                    CommentFetchTask task = new CommentFetchTask(source, bookId, commentId, nextPage, commentView, 1);
                    new z4.a_2(task).start();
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
                JsBookSource source = AppDataUtils.findBookSource(context, "WHERE host='" + String.valueOf(host).replace("'", "''") + "'");
                if (source != null) {
                    LoadCommentsTask task = new LoadCommentsTask(source, bookId, commentId, nextPage, replyId, replyView);
                    new z4.a_2(task).start();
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
                    ((SmartRefreshLayout) layout).i(false);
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
                    ((SmartRefreshLayout) layout).i(false);
                    return;
                }
                searchFragment.page = page + 1;
                searchFragment.search(searchFragment.keyword);
                return;
        }
    }

    @Override
    public final void w() {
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
                int defaultGroup = BookGroupActivity.defaultGroup;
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

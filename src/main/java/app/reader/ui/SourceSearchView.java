/*
 * A frame view that searches book sources for a name and author and shows the matches. startSearch
 * clears old results, stops a running search and starts SearchManager on the listed sources, or
 * passes null when the list is empty. The manager reports back through onSearchStart,
 * onSearchResult and onSearchEnd, and each UI change from those callbacks is posted to the load
 * view. stopSearch, which also runs on detach, stops the manager, resets the controls and runs the
 * end path itself. setHostList and setList replace sources and report the changed ranges to the
 * adapter.
 */
package app.reader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TSearchInfo;
import com.qualeren.telvino.five.ui.SpacingItemDecoration;
import com.qualeren.telvino.five.widgets.LoadView;
import com.qualeren.telvino.five.widgets.fastScroll.FastScroller;

import java.util.ArrayList;

import app.adapter.MultiTypeListAdapter;
import app.book.BookApi;
import app.book.JsBookSource;
import app.booksource.SearchListener;
import app.booksource.SearchManager;
import app.comment.CommentActionLambda;
import app.display.AppUtils;
import app.http.PostedViewAction;
import app.image.AppDataUtils;
import app.loading.LoadViewActions;
import app.search.SearchResult;

public final class SourceSearchView extends FrameLayout implements SearchListener {
    /**
     * The constructor sets its listener to this view, which is how the search callbacks arrive
     * here.
     */
    public final SearchManager searchTask;

    public final View progressBar;
    public final RecyclerView resultList;
    public final LoadView loadView;
    public final MultiTypeListAdapter adapter;
    /**
     * Holds JsBookSource objects after setHostList or the caller's BookApi list after setList.
     * When it is empty, startSearch passes null as the source list.
     */
    public ArrayList sources;
    public String host;
    public String bookId;
    /**
     * Cleared by startSearch. Whether it is empty decides if onSearchStart shows its placeholder
     * and which mode onSearchEnd posts.
     */
    public final ArrayList results;
    /**
     * onSearchResult compares this with each item's url field.
     */
    public String author;

    /**
     * onSearchResult compares this with each item's author field.
     */
    public String name;

    public kotlin.jvm.functions.Function2 itemClickCallback;

    public kotlin.jvm.functions.Function1 viewClickCallback;

    /**
     * onSearchEnd calls this with three empty strings and Boolean.TRUE.
     */
    public kotlin.jvm.functions.Function4 sourceCallback;

    public SourceSearchView(final androidx.appcompat.app.AppCompatActivity context) {
        super(context);
        this.adapter = new MultiTypeListAdapter(this, 10);
        this.sources = new ArrayList();
        this.host = "";
        this.bookId = "";
        this.results = new ArrayList();
        this.author = "";
        this.name = "";
        Context viewContext = this.getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        this.searchTask = new SearchManager(viewContext);
        this.searchTask.listener = this;
        AppUtils.dpToPx(this.getContext(), 10);
        AppUtils.dpToPx(this.getContext(), 25);
        // The two -1 values are MATCH_PARENT for width and height.
        this.addView(LayoutInflater.from(this.getContext()).inflate(R.layout.layout_source_search, this, false), -1, -1);
        this.progressBar = this.findViewById(R.id.progressBar);
        this.resultList = (RecyclerView) this.findViewById(R.id.list);
        FastScroller scroller = (FastScroller) this.findViewById(R.id.scroller);
        this.loadView = (LoadView) this.findViewById(R.id.load);
        if (scroller != null) {
            scroller.attach(resultList);
        }

        if (resultList != null) {
            resultList.setAdapter(adapter);
        }

        if (resultList != null) {
            resultList.addItemDecoration(new SpacingItemDecoration(this, 2));
        }
        (findViewById(R.id.stop)).setOnClickListener(new SourceClickListener(this, 0));
        (findViewById(R.id.cancel)).setOnClickListener(new SourceClickListener(this, 1));
    }

    @Override
    public final void onSearchStart() {
        // The start placeholder is posted only when no results are shown yet.
        if (results.isEmpty()) {
            LoadView loadView = this.loadView;
            if (loadView != null) {
                loadView.post(new PostedViewAction(LoadViewActions.SEARCH_START, loadView, 0));
            }
        }

    }

    public final void setSearchKey(String host, String bookId) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        this.host = host;
        this.bookId = bookId;
    }

    public final void startSearch(String name, String author) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(author, "author");

        if (!this.results.isEmpty()) {
            int size = this.results.size();
            // The removal is reported with the old size before the list is cleared; for example, 5
            // old results report positions 0 to 4 as removed.
            this.adapter.notifyItemRangeRemoved(0, size);
            this.results.clear();
        }

        this.name = name;
        this.author = author;

        SearchManager searchTask = this.searchTask;
        if (searchTask != null) {
            // Only a search that is still running is stopped before the new one starts.
            if (searchTask.running.get()) {
                searchTask.stop();
            }

        }
        ArrayList sources = this.sources;

        // An empty source list is passed as null.
        ArrayList hostList = sources.isEmpty() ? null : sources;
        if (searchTask != null) {
            SearchManager.startSearch(searchTask, name, hostList, 0, 12);
        }

        ((TextView) this.findViewById(R.id.stop)).setText((CharSequence) this.getContext().getString(R.string.app_stop));
        View progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    public final void stopSearch() {
        SearchManager searchTask = this.searchTask;
        if (searchTask != null) {
            searchTask.stop();
        }
        ((TextView) this.findViewById(R.id.stop)).setText((CharSequence) this.getContext().getString(R.string.app_start));
        View progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The end path runs here directly, so sourceCallback fires and an EmptyStateAction is
        // posted even when the stop is manual.
        this.onSearchEnd();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The search is stopped before the view leaves the window.
        this.stopSearch();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSearchResult(SearchResult result) {
        for (TSearchInfo info : (ArrayList<TSearchInfo>) result.items) {
            // Only items whose name and author both match are posted (a result keeps the name in
            // author and the author in url). The rest of the batch is dropped.
            if (Intrinsics.areEqual(this.author, info.url) && Intrinsics.areEqual(this.name, info.author)) {
                LoadView loadView = this.loadView;
                if (loadView != null) {
                    // Each matching item is posted to the load view as CommentActionLambda kind 7,
                    // together with this view.
                    CommentActionLambda action = new CommentActionLambda(7, this, info);
                    loadView.post(new PostedViewAction(action, loadView, 0));
                }
            }
        }
    }

    @Override
    public final void onSearchEnd() {
        kotlin.jvm.functions.Function4 callback = this.sourceCallback;
        if (callback != null) {
            callback.invoke("", "", "", Boolean.TRUE);
        }

        // With no results, mode 0 shows an error that depends on how many sources are stored.
        // Otherwise mode 1 hides the load view. Both branches return early when there is no load
        // view.
        if (this.results.isEmpty()) {
            LoadView loadView = this.loadView;
            if (loadView == null) {
                return;
            }
            EmptyStateAction action = new EmptyStateAction(this, 0);
            loadView.post(new PostedViewAction(action, loadView, 0));
        } else {
            LoadView loadView = this.loadView;
            if (loadView == null) {
                return;
            }
            EmptyStateAction action = new EmptyStateAction(this, 1);
            loadView.post(new PostedViewAction(action, loadView, 0));
        }
    }

    public final void setGetSourceBackcall(kotlin.jvm.functions.Function4 callback) {
        this.sourceCallback = callback;
    }

    public final void setHostList(ArrayList<String> hostList) {
        Intrinsics.checkNotNullParameter(hostList, "hostList");
        // The old entries are reported as removed before the list is cleared.
        if (!this.sources.isEmpty()) {
            int size = this.sources.size();
            this.adapter.notifyItemRangeRemoved(0, size);
            this.sources.clear();
        }
        // An empty host list shows an error with an empty message and leaves sources empty.
        if (hostList.isEmpty()) {
            LoadView loadView = this.loadView;
            if (loadView != null) {
                LoadView.showError(loadView, "", 2);
            }
        } else {
            for (String sourceHost : hostList) {
                Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // Hosts with no stored source are skipped, so the inserted range counts only the
                // sources found; for example, 4 hosts with 1 unknown insert 3.
                JsBookSource source = AppDataUtils.queryBookSource(context, "WHERE host='" + String.valueOf(sourceHost).replace("'", "''") + "'");
                if (source != null) {
                    this.sources.add(source);
                }
            }
            this.adapter.notifyItemRangeInserted(0, this.sources.size());
        }
    }

    public final void setItemClickBackcall(kotlin.jvm.functions.Function2 callback) {
        this.itemClickCallback = callback;
    }

    public final void setList(ArrayList<BookApi> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (!this.sources.isEmpty()) {
            int size = this.sources.size();
            this.adapter.notifyItemRangeRemoved(0, size);
            // When the incoming list is the current sources object, it is not cleared, because
            // clearing it would empty the incoming list too.
            if (this.sources != list) {
                this.sources.clear();
            }
        }
        if (list.isEmpty()) {
            LoadView loadView = this.loadView;
            if (loadView != null) {
                LoadView.showError(loadView, "", 2);
            }
        } else {
            // The caller's list object itself becomes sources, so later changes to it show up
            // here.
            this.sources = list;
            this.adapter.notifyItemRangeInserted(0, list.size());
        }
    }

    // Names ActionLambda (kinds 14/15) uses for the search task and its controls.
    public final SearchManager getTask() { return searchTask; }
    public final void stop() { stopSearch(); }
    public final void setBook(String host, String bookId) { setSearchKey(host, bookId); }
    public final void start(String name, String author) { startSearch(name, author); }

    public final void setViewClickBackcall(kotlin.jvm.functions.Function1 callback) {
        this.viewClickCallback = callback;
    }
}

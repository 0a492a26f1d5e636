/*
 * A debug page that takes a query and shows results in a refreshable list. onCreate subscribes a
 * RankCallback, so a string posted under the rank key becomes the new query and triggers a
 * refresh. onViewCreated binds the refresh layout, list and adapter, then starts a background
 * task. search records the query and clears the HTTP, headers and console panels. It then either
 * hands the query and engine to a background task or, when no engine is set, parses source.js from
 * the debug directory.
 */
package app.rank;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.lazy.layout.l0_2;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ActionDispatcher;
import app.book.JsBookSource;
import app.book.ServiceActions;
import app.bridge.DispatchLambda;
import app.search.SearchResultAdapter;
import app.task.BackgroundTask;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.FragmentTask;
import com.qualeren.telvino.five.widgets.LoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import debug.ui.DebugBaseFragment;
import debug.ui.DebugConsoleFragment;
import debug.ui.DebugHeadersFragment;
import debug.ui.DebugHttpFragment;

import java.io.File;

public final class RankFragment extends DebugBaseFragment {
    public static final int initialIndex = 0;
    public static final int flags = initialIndex;
    public final SearchResultAdapter adapter = new SearchResultAdapter();
    public JsBookSource engine;
    /**
     * Page counter, set to -1 before any load; RankCallback type 1 lowers it after a failed load.
     */
    public int page;
    /**
     * Starts as an empty string rather than null.
     */
    public String query;
    public RecyclerView rankList;
    public SmartRefreshLayout refreshLayout;
    public LoadView loadView;

    public RankFragment() {
        this.query = "";
        this.page = -1;
    }

    /** The current query (ActionLambda kind 21 reads it as keyword). */
    public final String getKeyword() { return query; }

    public final void search(String str) {
        StringBuilder builder = new StringBuilder();
        builder.append("OnRank Index : ");
        // The page is logged before the query changes, so the entry shows the page the new search
        // starts from.
        int currentPage = this.page;
        builder.append(currentPage);
        final String string = builder.toString();
        Intrinsics.checkNotNullParameter(string, "e");
        Log.e("FRead", string);
        this.query = str;
        // Wipes the previous run's output from the three debug panels before the new run writes to
        // them.
        DebugHttpFragment.instance.clear();
        DebugHeadersFragment.instance.clear();
        DebugConsoleFragment.instance.clear();
        JsBookSource jsBookSource = this.engine;
        if (jsBookSource != null) {
            new BackgroundTask(new l0_2(str, 11, jsBookSource, this)).start();
            return;
        }
        // With no engine, the query itself is not run; instead source.js is parsed. The debug
        // directory string is joined by plain concatenation, so it must already end with a
        // separator. A parse failure is written to the console panel as a stack trace instead of
        // being thrown.
        try {
            ServiceActions.parseFile(new File(TelviNo.debugDir + "source.js"));
        } catch (Exception e) {
            DebugConsoleFragment.logger.logMessage(kotlin.ExceptionsKt.stackTraceToString(e));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Joining a Class with a String uses Class.toString, so the key is "class
        // app.rank.RankFragment.rank". A sender must build the key the same way to reach this
        // observer.
        observe(RankFragment.class + ".rank", String.class, new RankCallback(this, 0));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_debug_ranks, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // refreshLayout may be null if the layout lacks that id, and every use of it, here and in
        // RankCallback, checks for null.
        this.loadView = (LoadView) view.findViewById(R.id.loadView);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefView);
        this.refreshLayout = smartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnLoadMoreListener(new ActionDispatcher(this, 3));
        }
        SmartRefreshLayout smartRefreshLayout2 = this.refreshLayout;
        if (smartRefreshLayout2 != null) {
            smartRefreshLayout2.setOnRefreshListener(new ActionDispatcher(this, 6));
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.searchListView);
        recyclerView.setAdapter(this.adapter);
        SearchResultAdapter searchResultAdapter = this.adapter;
        searchResultAdapter.showMenu = false;
        searchResultAdapter.recyclerView = recyclerView;
        searchResultAdapter.expanded = false;
        this.rankList = recyclerView;
        searchResultAdapter.listener = new DispatchLambda(this, 11);
        new BackgroundTask(new FragmentTask(this, 10)).start();
    }
}

/*
 * Debug page that runs a keyword search against a loaded script source and lists the results with
 * pull-to-refresh and load-more. A keyword arrives through a channel observed in onCreate, and
 * SearchFragmentCallback kind 0 stores it and starts a refresh. search clears the three other
 * debug pages and then either parses the debug script file or starts a background task with the
 * engine, keyword and fragment. The page field is shared with the callback, which steps it back
 * when loading more fails. onViewCreated wires the list, adapter and refresh gestures.
 */
package app.debug.search;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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

import app.task.BackgroundTask;

public final class SearchFragment extends DebugBaseFragment {
    public final SearchResultAdapter adapter = new SearchResultAdapter();
    public JsBookSource engine;
    public String keyword = "";
    /**
     * Current result page index. It starts at -1, and the failure callback steps it back only
     * while it is 0 or more, so it never drops below -1.
     */
    public int page = -1;
    public LoadView loadView;
    public RecyclerView resultList;
    public SmartRefreshLayout refreshLayout;
    public static final int START_PAGE = 0;

    /**
     * Stores the keyword and empties the HTTP, headers and console pages so they show only this
     * run's output. Without an engine, no search runs here and only the script file is loaded.
     */
    public final void search(String value) {
        int page = this.page;
        // The log line carries the page index, not the keyword.
        String message = "OnSearch Index : " + page;
        Intrinsics.checkNotNullParameter(message, "e");
        Log.e("FRead", message);
        this.keyword = value;
        DebugHttpFragment.instance.clear();
        DebugHeadersFragment.instance.clear();
        DebugConsoleFragment.instance.clear();
        JsBookSource engine = this.engine;
        if (engine == null) {
            // No engine yet: load the debug source script instead
            try {
                // Parse failures are not rethrown. They are written as a full stack trace to the
                // console page.
                ServiceActions.parseFile(new File(TelviNo.debugDir + "source.js"));
            } catch (Exception e) {
                DebugConsoleFragment.logger.logMessage(kotlin.ExceptionsKt.stackTraceToString(e));
            }
        } else {
            (new BackgroundTask(new l0_2(engine, 12, value, this))).start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key comes from Class.toString, so it reads "class
        // app.debug.search.SearchFragment.search", and publishers must use exactly that string.
        // The keyword can arrive before the view exists; the callback then only stores it, because
        // refreshLayout is still null.
        this.observe(String.valueOf(SearchFragment.class) + ".search", String.class, new SearchFragmentCallback(this, 0));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_debug_search, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.loadView = (LoadView) view.findViewById(R.id.loadView);
        SmartRefreshLayout layout = (SmartRefreshLayout) view.findViewById(R.id.smartRefView);
        this.refreshLayout = layout;
        // findViewById may return null, so each listener is set only when the layout exists.
        if (layout != null) {
            layout.setOnLoadMoreListener(new ActionDispatcher(this, 4));
        }
        SmartRefreshLayout refresh = this.refreshLayout;
        if (refresh != null) {
            refresh.setOnRefreshListener(new ActionDispatcher(this, 7));
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.searchListView);
        SearchResultAdapter adapters = this.adapter;
        recyclerView.setAdapter(adapters);
        // Adapter display settings are set before the highlight colour and the redraw below, so
        // existing rows pick them all up at once.
        adapters.expanded = false;
        adapters.recyclerView = recyclerView;
        adapters.showMenu = false;
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a colour reference is followed, so typedValue.data holds the
        // final colour value rather than a resource id.
        this.requireContext().getTheme().resolveAttribute(R.attr.text_highlight_color, typedValue, true);
        adapters.highlightColor = typedValue.data;
        // Redraws every row in the differ's current list, so rows bound before these settings
        // change now show them.
        adapters.notifyItemRangeChanged(0, adapters.getDiffer().getCurrentList().size());
        this.resultList = recyclerView;
        adapters.listener = new DispatchLambda(this, 12);
        (new BackgroundTask(new FragmentTask(this, 11))).start();
    }
}

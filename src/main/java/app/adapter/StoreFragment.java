/*
 * Store tab that shows a filter view above a paged list, with buttons to search and to switch
 * store. onViewCreated wires the views, the click listeners and a SourceLoader, whose results come
 * back through showResult and are posted to the UI thread as a ContentLoadRunnable. Results are
 * matched against lastRequestId. The store host from AppContextHolder decides whether an initial
 * load is posted and whether a search is scoped to that host.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.telvino.callbacks.ActionHandler;
import app.booksource.SourceLoadCallback;
import app.booksource.SourceLoader;
import app.book.BookApi;
import app.compose.ActionLambda;
import app.core.AppContextHolder;
import app.dialog.BottomDialog;
import app.http.PostedViewAction;
import app.image.AppDataUtils;
import app.reader.ui.SourceFilterView;
import app.search.SearchResult;
import kotlin.text.StringsKt;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.ui.SearchActivity;
import com.qualeren.telvino.five.widgets.LoadView;
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public final class StoreFragment extends Fragment implements View.OnClickListener, SourceLoadCallback {
    /**
     * Id of the latest request. showResult applies a page-0 result as new content only when its
     * requestId equals this value.
     */
    public long lastRequestId = 0L;
    /**
     * Created in the constructor with kind INDEX_DEFAULT and attached to searchList in
     * onViewCreated.
     */
    public final MultiTypeListAdapter adapter;

    public final ArrayList items;

    public static final int INDEX_DEFAULT = 0;

    public BookFilterView filterView;

    public String selectedCate = "";

    public String selectedTitle = "";

    public int pageIndex;

    public BookApi listAdapter;

    public SourceLoader presenter;

    public LoadView loadView;

    public SmartRefreshLayout refreshLayout;

    public View searchButton;

    public View switchStoreView;

    public RecyclerView searchList;

    public StoreFragment() {
        items = new ArrayList();
        adapter = new MultiTypeListAdapter(this, INDEX_DEFAULT);
    }


    /** The filter view the store posts its reloads on (ActionLambda kind 13 reads it as rootView). */
    public final BookFilterView getRootView() { return filterView; }

    /**
     * Returns at once when the fragment is no longer added, since requireActivity below throws
     * when the fragment has no activity.
     */
    public final void showResult(String title, String cate, SearchResult result, long requestId, int pageNo) {
        if (!isAdded()) {
            return;
        }
        // A page-0 result for the current request bumps pageIndex and posts kind 0. A later page,
        // or an empty stale page-0 result, posts kind 1. A stale page-0 result with items is
        // dropped: with requestId 5, lastRequestId 6, pageNo 0 and three items, nothing is posted.
        if (pageNo == 0 && lastRequestId == requestId) {
            pageIndex = pageIndex + 1;
            ContentLoadRunnable runnable = new ContentLoadRunnable(this, result, 0);
            requireActivity().runOnUiThread(runnable);
        } else if (pageNo != 0 || result.items.isEmpty()) {
            requireActivity().runOnUiThread(new ContentLoadRunnable(this, result, 1));
        }
    }

    @Override
    public void onClick(View view) {
        // v becomes 1 only when the store host is non-null, non-empty and not blank. Only then
        // does the search screen get a source extra.
        int v = 0;
        if (Intrinsics.areEqual(view, searchButton)) {
            Context context = requireContext();
            Intent intent = new Intent(context, SearchActivity.class);
            AppConfig config = TelviNo.appConfig;
            String store = AppContextHolder.getInstance().getStoreHost();
            boolean res = store == null || store.length() == 0;
            if ((res ^ true) && !StringsKt.isBlank(store)) {
                v = 1;
            }
            if (v != 0) {
                intent.putExtra("source", AppContextHolder.getInstance().getStoreHost());
            }
            startActivity(intent);
        } else if (Intrinsics.areEqual(view, switchStoreView)) {
            Context context = requireContext();
            BottomDialog dialog = new BottomDialog(context);
            Context ctx = requireContext();
            // A fresh SourceFilterView is built on each press. Its list is cleared, then refilled
            // with the book sources whose storeCates is not empty.
            SourceFilterView view1 = new SourceFilterView(ctx);
            ArrayList sources = view1.items;
            if (!sources.isEmpty()) {
                RecyclerView list = view1.list;
                if (list != null) {
                    RecyclerView.Adapter adapter = list.getAdapter();
                    if (adapter != null) {
                        // Removal is announced before sources.clear() and insertion after addAll,
                        // so the adapter's counts match the list at each notification.
                        adapter.notifyItemRangeRemoved(INDEX_DEFAULT, sources.size());
                    }
                }
                sources.clear();
            }
            Context context2 = view1.getContext();
            sources.addAll(AppDataUtils.queryBookSources(context2, "WHERE storeCates not null and storeCates != ''"));
            RecyclerView list1 = view1.list;
            if (list1 != null) {
                RecyclerView.Adapter adapter1 = list1.getAdapter();
                if (adapter1 != null) {
                    adapter1.notifyItemRangeInserted(INDEX_DEFAULT, sources.size());
                }
            }
            // The kind 13 back-call is given this fragment and the dialog, so its handler can
            // reach both the store and the sheet.
            view1.setBackcall(new ActionLambda(view1, 13, this, dialog));
            dialog.selectedIndex = -1;
            dialog.content = view1;
            dialog.cancelable = true;
            dialog.show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_store, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadView = view.findViewById(R.id.loadView);
        searchButton = view.findViewById(R.id.searchBtn);
        switchStoreView = view.findViewById(R.id.switchStore);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefView);
        filterView = (BookFilterView) view.findViewById(R.id.bookFilterView);
        searchList = (RecyclerView) view.findViewById(R.id.searchListView);
        RecyclerView list = searchList;
        if (list != null) {
            list.setAdapter(adapter);
        }
        RecyclerView recycler = searchList;
        if (recycler != null) {
            recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        }

        View button = searchButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

        button = switchStoreView;
        if (button != null) {
            button.setOnClickListener(this);
        }

        Context context = requireContext();
        // A new loader is created on each onViewCreated and reports back to this fragment through
        // its callback field.
        presenter = new SourceLoader(context);
        presenter.callback = this;

        AppConfig config = TelviNo.appConfig;
        AppContextHolder.getInstance().getStoryStyle();

        BookFilterView filter = filterView;
        if (filter != null) {
            // Handler kind 0 serves the filter view's more-item clicks, and kind 1 serves its item
            // clicks.
            filter.setMoreItemClickBackCall(new FilterSelectHandler(this, 0));
        }

        filter = filterView;
        if (filter != null) {
            filter.setItemClickBackCall(new FilterSelectHandler(this, 1));
        }


        String storeHost = AppContextHolder.getInstance().getStoreHost();
        boolean hasStore = storeHost != null && storeHost.length() != 0;
        // A host made only of whitespace counts as no store. For "  ", hasStore ends false and no
        // initial load is posted.
        if (hasStore && StringsKt.isBlank(storeHost)) {
            hasStore = false;
        }

        if (hasStore) {
            View target = filterView;
            if (target != null) {
                // The load runs 50 ms later on the UI thread through the filter view: a
                // PostedViewAction of kind 1 wraps ActionHandler kind 4.
                target.postDelayed(new PostedViewAction(new ActionHandler(this, 4), target, 1), 50L);
            }
        }

        SmartRefreshLayout refresh = refreshLayout;
        if (refresh != null) {
            // Pull-to-refresh goes to a CommentFragment of kind 2 and load-more goes to an
            // ActionDispatcher of kind 0; both hold this fragment.
            refresh.setOnRefreshListener(new CommentFragment(this, 2));
        }

        refresh = refreshLayout;
        if (refresh != null) {
            refresh.setOnLoadMoreListener(new ActionDispatcher(this, 0));
        }

    }

}

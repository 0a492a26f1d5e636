/*
 * Runs the book search screen, where a query typed into the edit field is sent to a SearchManager
 * that reports back through the SearchListener callbacks. onCreate finds the views, creates the
 * manager with this activity as its listener and attaches the result and history adapters.
 * onPostCreate then reads the optional "key" and "source" extras, which can pre-fill the query,
 * limit the search to one source and submit the query at once. Each search callback is passed to
 * the UI thread before it touches views. The back key, the menu and pull-to-load-more all act on
 * the shared keyword, source list, result adapter and history layout.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import app.book.JsBookSource;
import app.booksource.SearchListener;
import app.booksource.SearchManager;
import app.bridge.DispatchLambda;
import app.telvino.callbacks.ActionHandler;
import app.glide.ActivityTracker;
import app.image.AppDataUtils;
import app.search.SearchResult;
import app.search.JuHeBookInfo;
import app.search.SearchHistoryAdapter;
import app.search.SearchResultAdapter;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.widgets.LoadView;
import com.qualeren.telvino.five.widgets.fastScroll.FastScroller;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import widget.ShimmerWrapper;

import java.util.ArrayList;

/**
 * 搜索界面的Activity
 */
public final class SearchActivity extends BaseThemeActivity implements SearchListener,
        Toolbar.OnMenuItemClickListener,
        OnLoadMoreListener {

    /**
     * Load-more is switched on in onCreate with this activity as the listener, so pulling up at
     * the end of the list calls onLoadMore.
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * Stays 0 unless onPostCreate finds a non-null "key" extra and sets it to 1; onKeyDown only
     * handles the back key while it is 0.
     */
    public int searchMode = 0;

    /**
     * Passed as the page argument to SearchManager.startSearch each time onLoadMore runs.
     */
    public int searchPage;

    public LoadView loadView;
    public FastScroller fastScroller;
    public View searchProgress;
    public EditText searchEdit;
    public View searchClearView;
    public View historyLayout;
    public RecyclerView searchListView;
    public RecyclerView searchHistoryView;
    public View historyClearView;

    /**
     * The current query; onLoadMore searches it again, and onKeyDown resets it to an empty string
     * when it clears the edit field.
     */
    public String keyword = "";

    public SearchManager searchHelper;

    public final SearchResultAdapter resultAdapter = new SearchResultAdapter();

    public final SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter();

    /**
     * Holds a RecyclerView and the adapter it had before; onKeyDown puts that adapter back on the
     * view and then nulls this field.
     */
    public ShimmerWrapper headerAdapter;

    /**
     * Stays null until onPostCreate resolves a "source" extra to a JsBookSource, then holds that
     * source; onLoadMore passes it on as the source list.
     */
    public ArrayList source;

    /** The selected sources (source) under the name EditorActionHandler reads. */
    public final ArrayList getSourceList() {
        return source;
    }

    /**
     * The searchMode value under which onKeyDown handles the back key itself.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // The listener is set before the manager is stored or used, so no search can run without
        // this activity receiving its callbacks.
        SearchManager search = new SearchManager(this);
        search.listener = this;
        searchHelper = search;
        View toolbar = findViewById(R.id.toolBar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "findViewById(R.id.toolBar)");
        MaterialToolbar bar = (MaterialToolbar) toolbar;
        bar.setOnMenuItemClickListener(this);

        View refVIew = findViewById(R.id.smartRefView);
        Intrinsics.checkNotNullExpressionValue(refVIew, "findViewById(R.id.smartRefView)");
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refVIew;
        refreshLayout = smartRefreshLayout;
        // Load-more is driven entirely by onLoadMore below.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(this);

        SearchResultAdapter resultAdapter = this.resultAdapter;
        // Result rows show their menu by default; onPostCreate turns this off again when the
        // search is limited to one source.
        resultAdapter.showMenu = true;

        View loadV = findViewById(R.id.loadView);
        Intrinsics.checkNotNullExpressionValue(loadV, "findViewById(R.id.loadView)");
        loadView = (LoadView) loadV;

        View scrollBar = findViewById(R.id.fastScrollBar);
        Intrinsics.checkNotNullExpressionValue(scrollBar, "findViewById(R.id.fastScrollBar)");
        fastScroller = (FastScroller) scrollBar;

        View processBar = findViewById(R.id.searchProgress);
        Intrinsics.checkNotNullExpressionValue(processBar, "findViewById(R.id.searchProgress)");
        searchProgress = processBar;

        View edit = findViewById(R.id.searchEditText);
        Intrinsics.checkNotNullExpressionValue(edit, "findViewById(R.id.searchEditText)");
        searchEdit = (EditText) edit;

        View cleaView = findViewById(R.id.searchClearView);
        Intrinsics.checkNotNullExpressionValue(cleaView, "findViewById(R.id.searchClearView)");
        searchClearView = cleaView;

        View layoutV = findViewById(R.id.historyLayout);
        Intrinsics.checkNotNullExpressionValue(layoutV, "findViewById(R.id.historyLayout)");
        historyLayout = layoutV;

        View list = findViewById(R.id.searchListView);
        Intrinsics.checkNotNullExpressionValue(list, "findViewById(R.id.searchListView)");
        searchListView = (RecyclerView) list;

        View clear = findViewById(R.id.searchHistoryClear);
        Intrinsics.checkNotNullExpressionValue(clear, "findViewById(R.id.searchHistoryClear)");
        historyClearView = clear;

        View historyView = findViewById(R.id.searchHistoryView);
        Intrinsics.checkNotNullExpressionValue(historyView, "findViewById(R.id.searchHistoryView)");
        RecyclerView historyV = (RecyclerView) historyView;
        searchHistoryView = historyV;
        // The FlexboxLayoutManager constants 0 and 1 mean row direction with wrapping, so history
        // entries fill a line and then continue on the next.
        historyV.setLayoutManager(new FlexboxLayoutManager(this, 0, 1));

        // Every view was already checked non-null right after findViewById, so the nested checks
        // below always pass; the only normal exit is the return once the history clear view has
        // its click listener.
        FastScroller fastScroller = this.fastScroller;
        if (fastScroller != null) {
            fastScroller.attachToRecyclerView(searchListView);
            RecyclerView recyclerView = this.searchListView;
            if (recyclerView != null) {
                resultAdapter.recyclerView = recyclerView;
                resultAdapter.listener = new DispatchLambda(this, 9);
                resultAdapter.registerAdapterDataObserver(new androidx.viewpager2.adapter.c_2(this));
                recyclerView.setAdapter(resultAdapter);
                RecyclerView recyclerView2 = this.searchListView;
                if (recyclerView2 != null) {
                    // Fixed size tells the RecyclerView that adapter changes never change its own
                    // dimensions, so it can skip a full layout pass on each update.
                    recyclerView2.setHasFixedSize(true);
                    RecyclerView recyclerView3 = this.searchListView;
                    if (recyclerView3 != null) {
                        RecyclerView.ItemAnimator itemAnimator = recyclerView3.getItemAnimator();
                        if (itemAnimator != null) {
                            // A change duration of zero means result rows that are updated in
                            // place are redrawn without the change animation.
                            itemAnimator.setChangeDuration(0L);
                        }
                        RecyclerView recyclerView4 = this.searchHistoryView;
                        if (recyclerView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("searchHistoryView");
                            throw null;
                        }

                        historyAdapter.itemListener = new ActionHandler(this, 11);
                        recyclerView4.setAdapter(this.historyAdapter);
                        String string = "";
                        // Fills the history list from AppDataUtils before the user has typed
                        // anything.
                        historyAdapter.setItems(AppDataUtils.querySearchHistory(string));
                        View searchEdit = this.searchEdit;
                        if (searchEdit != null) {
                            TextView textView = (TextView) searchEdit;
                            textView.addTextChangedListener(new SearchTextWatcher(this, 0));
                            View searchEdit2 = this.searchEdit;
                            if (searchEdit2 != null) {
                                TextView textView2 = (TextView) searchEdit2;
                                // A second text watcher is added to the same field, so both
                                // receive every text change in the order they were added.
                                textView2.addTextChangedListener(new SearchTextWatcher(this, 1));
                                View searchClearView = this.searchClearView;
                                if (searchClearView != null) {
                                    searchClearView.setOnClickListener(new SearchClickListener(this, 0));
                                    View searchEdit3 = this.searchEdit;
                                    if (searchEdit3 != null) {
                                        TextView textView3 = (TextView) searchEdit3;
                                        // onPostCreate relies on this listener: it calls
                                        // onEditorAction on this field to submit a query given in
                                        // the "key" extra.
                                        textView3.setOnEditorActionListener(new EditorActionHandler(this, 0));
                                        View searchEdit4 = this.searchEdit;
                                        if (searchEdit4 != null) {
                                            searchEdit4.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
                                            View searchEdit5 = this.searchEdit;
                                            if (searchEdit5 != null) {
                                                // Focus starts in the search field when the screen
                                                // opens.
                                                searchEdit5.requestFocus();
                                                View historyClearView = this.historyClearView;
                                                if (historyClearView != null) {
                                                    historyClearView.setOnClickListener(new SearchClickListener(this, 1));
                                                    return;
                                                }
                                                string = "mHistoryClearView";
                                                Intrinsics.throwUninitializedPropertyAccessException(string);
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("searchClearView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("searchListView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("searchListView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("searchListView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fastScrollBar");
        throw null;
    }

    @Override
    public final void onDestroy() {
        // The manager holds this activity as its listener, so it is stopped before the activity is
        // torn down.
        SearchManager searchManager = searchHelper;
        if (searchManager != null) {
            searchManager.stop();
        }

        super.onDestroy();
    }

    /**
     * 点击返回键后的监听事件;
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back in three steps: hide the history panel over existing or running results,
        // else clear a non-empty query and show history, else just drop focus and let the default
        // back handling run.
        boolean keyBackEvent = keyCode == KeyEvent.KEYCODE_BACK;
        if (searchMode == DEFAULT_VALUE && keyBackEvent) {
            View layoutView = historyLayout;
            if (layoutView != null) {
                boolean isShowView = layoutView.getVisibility() == View.VISIBLE;
                SearchResultAdapter resultAdapter = this.resultAdapter;
                // When the history panel is covering results, the first back press only fades it
                // out, on the condition that a search is still running or at least one result
                // group exists.
                if (isShowView) {
                    SearchManager searchManager = searchHelper;
                    Intrinsics.checkNotNull(searchManager);
                    if (searchManager.running.get()) {
                        View searchEdit = this.searchEdit;
                        if (searchEdit != null) {
                            searchEdit.clearFocus();
                            View layoutView2 = this.historyLayout;
                            if (layoutView2 != null) {
                                AppDataUtils.animateVisibility(this, R.anim.alpha_out, layoutView2, 250L, true);
                                return true;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("historyLayout");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                        throw null;
                    }
                    // The history panel is visible and no search is running: it is faded out only
                    // when there are results to show beneath it.
                    int groupCount = resultAdapter.groups.size();
                    if (groupCount > 0) {
                        View searchEdit2 = this.searchEdit;
                        if (searchEdit2 != null) {
                            searchEdit2.clearFocus();
                            View layoutView3 = this.historyLayout;
                            if (layoutView3 != null) {
                                AppDataUtils.animateVisibility(this, R.anim.alpha_out, layoutView3, 250L, true);
                                return true;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("historyLayout");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                        throw null;
                    }
                }
                EditText searchEdit3 = searchEdit;
                CharSequence charSequence = searchEdit3.getText();
                // A non-empty query is reset in full: the search is stopped, the loading and
                // progress views are hidden, any placeholder adapter is swapped back and the
                // results are cleared, and the key is consumed.
                if (charSequence.length() > 0) {
                    // 清除编辑框内容
                    this.keyword = "";

                    SearchManager searchManager2 = searchHelper;
                    if (searchManager2 != null) {
                        searchManager2.stop();
                    }
                    loadView.hide(true);

                    searchEdit3.setText("");

                    searchProgress.setVisibility(View.GONE);

                    ShimmerWrapper skeleton = headerAdapter;
                    if (skeleton != null) {
                        ((RecyclerView) skeleton.recyclerView).setAdapter((RecyclerView.Adapter) skeleton.adapter);
                        headerAdapter = null;
                    }

                    View layoutView2 = this.historyLayout;
                    if (layoutView2 != null) {
                        AppDataUtils.animateShow(this, R.anim.alpha_in, layoutView2, 250L);
                        // Results are cleared after the history fade-in has started, so the empty
                        // result list stays hidden under the history panel.
                        resultAdapter.clearResults();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("historyLayout");
                    throw null;
                }
                // Empty query: focus is dropped and the event falls through, so the default back
                // handling still runs.
                if (searchEdit.hasFocus()) {
                    searchEdit.clearFocus();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("historyLayout");
                throw null;
            }
        }
        // Reached when searchMode is 1, for any other key, or when the query is already empty.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    /**
     * MENU菜单的监听事件;
     */
    public final boolean onMenuItemClick(MenuItem item) {
        if (item == null) {
            return false;
        }
        int itemId = item.getItemId();
        // The exact-match item flips its checked state here, so the value read next is the new
        // state.
        if (itemId == R.id.menu_search_accurate) {
            item.setChecked(!item.isChecked());
            boolean filtering = item.isChecked();
            SearchResultAdapter searchResultAdapter = this.resultAdapter;
            // A click that leaves the filter unchanged does nothing more.
            if (searchResultAdapter.filtering == filtering) {
                return true;
            }
            searchResultAdapter.filtering = filtering;
            ArrayList arrayList = searchResultAdapter.groups;
            // Turning the filter off only clears the flag; it never re-adds groups that an earlier
            // filter pass removed.
            if (arrayList.isEmpty() || !filtering) {
                return true;
            }
            int idx = 0;
            // The index moves forward only when a book is kept, because removing one shifts the
            // next book into the same slot. For example, with [A, B, C] where only B fails, A is
            // kept at 0, B is removed at 1, and C, now at 1, is checked next.
            do {
                Object obj = arrayList.get(idx);
                Intrinsics.checkNotNullExpressionValue(obj, "mBookList[idx]");
                JuHeBookInfo book = (JuHeBookInfo) obj;
                String type = String.valueOf(book.type);
                String name = book.name;
                String author = book.author;
                // This key must match the format under which the adapter stores entries in
                // groupsByKey, or the removal below leaves a stale entry behind.
                String key = "tag:" + type + "-" + name + "-" + author;
                // A book is dropped only when both the name check and the author check against the
                // adapter keyword return a width below zero.
                if (com.bumptech.glide.e_2.E(name, searchResultAdapter.keyword).getWidth() < 0
                        && com.bumptech.glide.e_2.E(author, searchResultAdapter.keyword).getWidth() < 0) {
                    arrayList.remove(book);
                    searchResultAdapter.groupsByKey.remove(key);
                } else {
                    idx++;
                }
            } while (idx < arrayList.size());
            // A copy of the filtered list is submitted rather than the live list, so the differ is
            // handed a separate list instance to compare with what it holds.
            ArrayList arrayList2 = new ArrayList(arrayList);
            searchResultAdapter.getDiffer().submitList(arrayList2);
            return true;
        }

        if (itemId == R.id.menu_search_mgr) {
            ArrayList list = ActivityTracker.activities;
            // Looks at the tracked activity second from the end; with fewer than two entries
            // nothing is found and the manager screen is started.
            int size1 = list.size() - 2;
            Object rk = size1 >= 0 ? list.get(size1) : null;
            boolean isBookSourceMgr = (AppCompatActivity) rk instanceof BookSourceManagerActivity;
            if (isBookSourceMgr) {
                // 上一个界面已是书源管理界面
                finish();
                return true;
            } else {
                startActivity(new Intent(this, BookSourceManagerActivity.class));
            }
        }
        // Every menu item, handled or not, is reported as consumed.
        return true;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has attached the listeners, so setting the text here fires the text
        // watchers, and the editor-action call at the end reaches EditorActionHandler.
        Intent intent = getIntent();
        String intentKey = "key";
        boolean b = intent.hasExtra(intentKey);
        if (b) {
            Intent i = getIntent();
            String str = i.getStringExtra(intentKey);
            if (str != null) {
                // Marks a search that was launched with a query, which also stops onKeyDown from
                // handling back.
                searchMode = 1;
                View edit = searchEdit;
                if (edit != null) {
                    TextView tEdit = (TextView) edit;
                    tEdit.setText(str);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                    throw null;
                }
            }
        }

        boolean b2 = getIntent().hasExtra("source");
        if (b2) {
            Intent data = getIntent();
            String str2 = data.getStringExtra("source");
            if (str2 != null) {
                // 转义单引号, 防止SQL注入
                String where = "WHERE host='" + str2.replace("'", "''") + "'";
                // A host with no matching source leaves the source list unchanged, so the search
                // is not limited.
                JsBookSource source = AppDataUtils.queryBookSource(this, where);
                if (source != null) {
                    ArrayList source1 = this.source;
                    if (source1 == null) {
                        source1 = new ArrayList();
                        this.source = source1;
                    }
                    if (source1 != null) {
                        source1.add(source);
                    }

                    SearchResultAdapter resultAdapter = this.resultAdapter;
                    // When searching a single source, result groups start collapsed and their row
                    // menu is hidden.
                    resultAdapter.expanded = false;
                    resultAdapter.showMenu = false;
                }
            }
        }

        if (searchMode == 1) {
            // Submits the pre-filled query through the same editor-action listener that the user
            // triggers by pressing search on the keyboard.
            TextView tEdit2 = (TextView) searchEdit;
            int onEditorAction = KeyEvent.KEYCODE_SEARCH;
            tEdit2.onEditorAction(onEditorAction);
        }
    }

    @Override
    public final void onSearchResult(SearchResult searchResult) {
        // Search callbacks may arrive on any thread, so each one only posts its work to the UI
        // thread.
        runOnUiThread(new androidx.appcompat.app.s0_2(7, this, searchResult));
    }

    @Override
    public final void onSearchStart() {
        Log.e("FRead", "start search");
        // The second argument picks the runnable's branch: 1 here for the start of a search, 0 in
        // onSearchEnd.
        runOnUiThread(new SearchResultRunnable(this, 1));
    }

    @Override
    public final void onSearchEnd() {
        runOnUiThread(new SearchResultRunnable(this, 0));
    }


    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Searches the same keyword and source list again, passing searchPage as the page.
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        SearchManager searchManager = searchHelper;
        if (searchManager != null) {
            SearchManager.startSearch(searchManager, this.keyword, this.source, this.searchPage, 4);
        }
    }
}

/*
 * Handles two kinds of two-argument callbacks from a store fragment, with type choosing which.
 * Type 0 receives a flag and an index. It takes the fragment's title list or category list from
 * its filter view and shows it in a bottom dialog with that index marked. Any other type receives
 * a title and a category, stores them on the fragment, empties its item list and asks the
 * presenter to fetch page 0 again. Both paths return Unit.
 */
package app.adapter;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import app.booksource.SourceLoader;
import app.dialog.BottomDialog;
import app.interaction.TabItemClickCallback;
import app.reader.ui.FilterMoreView;

import com.qualeren.telvino.five.widgets.LoadView;
import com.qualeren.telvino.five.widgets.bookFilterView.BookFilterView;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Arity 2 is passed to Lambda; invoke reads its two arguments by position, and what they hold
 * depends on type.
 */
public final class FilterSelectHandler extends Lambda implements Function2 {
    /**
     * 0 selects the dialog path; every other value selects the reload path.
     */
    public final int type;
    public final StoreFragment fragment;

    public FilterSelectHandler(StoreFragment fragment, int type) {
        super(2);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int type = this.type;
        // Stays null unless the adapter branch below has already cleared the filters, so the list
        // is cleared exactly once on either path.
        Unit cleared = null;
        final StoreFragment fragment = this.fragment;
        switch (type) {
            case 0:
                // Open a bottom dialog listing every title or category
                boolean isTitle = (Boolean)obj;
                int index = ((Number)obj2).intValue();
                ArrayList<String> array;

                if(isTitle) {
                    BookFilterView filterView = fragment.filterView;
                    // checkNotNull throws if the fragment has no filter view, so this path needs
                    // that view set up first.
                    Intrinsics.checkNotNull(filterView);
                    array = filterView.getTitleList();
                }
                else {
                    BookFilterView filterView = fragment.filterView;
                    Intrinsics.checkNotNull(filterView);
                    array = filterView.getCateList();
                }

                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                BottomDialog bottomDialog = new BottomDialog(context);
                Context context2 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                FilterMoreView filterView = new FilterMoreView(context2);
                Intrinsics.checkNotNullParameter(array, "array");
                // The index comes from the caller, e.g. 3 marks the fourth entry; the dialog's own
                // selectedIndex is set to -1 separately below.
                filterView.selectedIndex = index;
                ArrayList filters = filterView.filters;
                RecyclerView.Adapter adapter = filterView.adapter;
                // With an adapter, removals are reported before the clear and insertions after the
                // addAll, so the RecyclerView sees counts that match the list; e.g. 5 old and 8
                // new entries give remove(0,5) then insert(0,8).
                if (adapter != null) {
                    if (!filters.isEmpty()) {
                        adapter.notifyItemRangeRemoved(0, filters.size());
                    }
                    filters.clear();
                    cleared=Unit.INSTANCE;
                }

                if (cleared == null) {
                    filters.clear();
                }
                filters.addAll(array);

                if (adapter != null) {
                    adapter.notifyItemRangeInserted(0, filters.size());
                }
                // The callback gets the dialog, the fragment and the title flag, so a choice knows
                // which list it came from.
                filterView.setTabItemClickBackCall(new TabItemClickCallback(bottomDialog, 2, fragment, isTitle));
                bottomDialog.selectedIndex = -1;
                bottomDialog.contentView = filterView;
                bottomDialog.show();
                return unit;

            default:
                // Apply the chosen filter and reload from the first page
                String title = (String)obj;
                String cate = (String)obj2;
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(cate, "cate");
                fragment.selectedTitle = title;
                fragment.selectedCate = cate;

                ArrayList items = fragment.items;
                int size = items.size();
                // The size is read before the clear so the removal notice covers every old row.
                fragment.adapter.notifyItemRangeRemoved(0, size);
                items.clear();

                // Without a presenter the selections are still stored and the list emptied, but
                // nothing is fetched.
                if(fragment.presenter != null) {
                    // Each reload gets a new request id from the clock and restarts at page 0;
                    // both values go to startFetch.
                    fragment.lastRequestId = System.currentTimeMillis();
                    fragment.pageIndex = 0;

                    // The list was just cleared, so the loading view is shown when one exists.
                    if(items.isEmpty()) {
                        LoadView loadView = fragment.loadView;
                        if(loadView != null) {
                            LoadView.showLoading(loadView, null, 3);
                        }
                    }

                    SourceLoader sourceLoader = fragment.presenter;
                    if(sourceLoader != null) {
                        SourceLoader.startFetch(sourceLoader, title, cate, fragment.pageIndex, fragment.lastRequestId);
                        return unit;
                    }
                }
                return unit;
        }
    }
}

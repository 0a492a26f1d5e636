/*
 * Handles two clicks on the search screen, chosen by kind. Kind 0 cancels a search: it clears the
 * keyword, stops any running search, hides the progress view, fades the history list back in and
 * empties the search field. Any other kind wipes the search history from both the adapter and the
 * searchHistory table.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.TextView;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;

import app.image.AppDataUtils;
import app.config2.FunDatabaseHelper;
import app.booksource.SearchManager;
import app.search.SearchHistoryAdapter;
import store.DatabaseCompanion;

import java.util.ArrayList;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int i) {
        this.kind = i;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SearchActivity _this = activity;
                int defaultValue = SearchActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_this, "this$0");
                _this.keyword = "";
                SearchManager searchHelper2 = _this.searchHelper;
                // A null searchHelper is skipped. The view resets below run either way.
                if (searchHelper2 != null) {
                    searchHelper2.stop();
                }
                // Each required view throws an uninitialized-property error if it was never bound,
                // which stops the remaining resets.
                View searchProgress = _this.searchProgress;
                if (searchProgress == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchProgress");
                    throw null;
                }
                searchProgress.setVisibility(View.GONE);
                View historyLayout = _this.historyLayout;
                if (historyLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("historyLayout");
                    throw null;
                }
                // The history layout fades in with alpha_in over 250 ms.
                AppDataUtils.animateShow(_this, R.anim.alpha_in, historyLayout, 250L);
                TextView searchEdit = _this.searchEdit;
                if (searchEdit == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchEdit");
                    throw null;
                }
                searchEdit.setText("");
                return;
            }
            default: {
                SearchActivity _this = activity;
                int defaultValue = SearchActivity.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_this, "this$0");
                SearchHistoryAdapter searchHistoryAdapter = _this.historyAdapter;
                ArrayList items = searchHistoryAdapter.items;
                // The removal is announced with the count taken before the list is cleared. After
                // clear, items.size() would be 0 and the notice would cover no rows. With 5
                // entries, the call removes positions 0 to 4.
                searchHistoryAdapter.notifyItemRangeRemoved(0, items.size());
                items.clear();
                DatabaseCompanion companion = DatabaseCompanion.instance;
                AppConfig config = TelviNo.appConfig;
                // The table is emptied with a raw delete on the database opened from the
                // application context, not the activity.
                FunDatabaseHelper.open(FunDatabaseHelper.appContext(), false).getWritableDatabase().execSQL("delete from 'searchHistory';");
                return;
            }
        }
    }
}

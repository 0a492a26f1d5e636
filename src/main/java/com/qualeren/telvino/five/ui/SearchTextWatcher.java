/*
 * One TextWatcher type serves two fields of the search screen, selected by kind. Kind 0 filters
 * the search history list as the user types, and any other kind shows or hides the clear button.
 * Only afterTextChanged does work; the other two callbacks are empty. The history adapter's query
 * field holds the last text applied and is used to skip reloads that would change nothing.
 */
package com.qualeren.telvino.five.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.image.AppDataUtils;
import app.search.SearchHistoryAdapter;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {

    public final int kind;
    public final SearchActivity activity;

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public SearchTextWatcher(SearchActivity searchActivity, int i) {
        this.kind = i;
        this.activity = searchActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                if (editable != null) {
                    // Nothing is done when the text is empty or blank and the list already shows
                    // the unfiltered history, i.e. the adapter's query is empty.
                    if ((editable.length() == 0 || StringsKt.isBlank(editable)) && this.activity.historyAdapter.query.length() == 0) {
                        return;
                    }
                    // When the text matches the last text applied, the list is left as it is.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.activity.historyAdapter.query, editable.toString())) {
                        return;
                    }
                    // Blank text loads the full history; otherwise each ' in the text is replaced
                    // by !<‘> before the LIKE filter is built, e.g. it's gives key LIKE
                    // '%it!<‘>s%'.
                    ArrayList items = (editable.length() == 0 || StringsKt.isBlank(editable)) ? AppDataUtils.querySearchHistory("") : AppDataUtils.querySearchHistory("key LIKE '%" + StringsKt.replace(editable.toString(), "'", "!<‘>", false) + "%'");
                    SearchHistoryAdapter historyAdapter = this.activity.historyAdapter;
                    historyAdapter.query = editable.toString();
                    // Removal is announced for the old size before the list is cleared, and
                    // setItems then supplies the new rows.
                    ArrayList oldItems = historyAdapter.items;
                    historyAdapter.notifyItemRangeRemoved(0, oldItems.size());
                    oldItems.clear();
                    historyAdapter.setItems(items);
                    return;
                }
                return;
            default:
                if (editable != null) {
                    View view4 = this.activity.searchClearView;
                    if (view4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("searchClearView");
                        throw null;
                    }
                    // 0 is VISIBLE and 8 is GONE, so the clear button shows only while the field
                    // has text.
                    view4.setVisibility(editable.length() > 0 ? 0 : 8);
                    return;
                }
                return;
        }
    }
}

package com.qualeren.telvino.five.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeActivity activity;

    public ThemeSpanSizeLookup(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    // Entries with resId -1 take a whole row of three columns.
    @Override
    public final int getSpanSize(int position) {
        // Every other entry takes one column.
        return ((ThemeItem) this.activity.themes.get(position)).resId == -1 ? 3 : 1;
    }
}

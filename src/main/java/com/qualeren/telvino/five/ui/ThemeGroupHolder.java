/*
 * Group header row holder of the theme list; it only passes the activity and the row view up to
 * ThemeViewHolder.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;

/**
 * A group header of the theme list (list_item_theme_group): the name only.
 */
public final class ThemeGroupHolder extends ThemeViewHolder {
    public ThemeGroupHolder(ThemeActivity themeActivity, View view) {
        super(themeActivity, view);
    }
}

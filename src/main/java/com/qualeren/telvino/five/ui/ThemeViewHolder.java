package com.qualeren.telvino.five.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.display.AppUtils;

import com.qualeren.telvino.five.R;

/**
 * 主题列表项
 */
public abstract class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public ThemeViewHolder(ThemeActivity themeActivity, View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.nameText);
        int margin = AppUtils.dpToPx(themeActivity, 105);
        // Overwrites themeActivity.density for every holder built. For example, a screen width of 1080
        // with margin 300 gives (1080 - 900) / 3 = 60. A first value below three margins gives a
        // negative result.
        themeActivity.density = (AppUtils.getScreenSize(themeActivity)[0] - margin * 3.0F) / 3;
    }
}

/*
 * Each instance handles one kind. Every click updates the stored config and the static TelviNo
 * fields in step, then saves the config. It then recreates every tracked activity, so the new
 * theme reaches all open screens, not only this one. Picking a theme or the wallpaper turns
 * following the system off.
 */
package com.qualeren.telvino.five.ui;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import app.core.AppContextHolder;
import app.glide.ActivityTracker;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;

import java.util.ArrayList;

/**
 * Clicks on the theme screen. Kind 0 picks the wallpaper theme (id -1), kind 1 is the "follow the
 * system" check box, kind 2 a theme or group row (its tag is the row, which is the theme id TelviNo
 * reads).
 * The choice is saved to the app config and every open screen is recreated, so that
 * BaseThemeActivity.onCreate applies it.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeActivity activity;
    public final int kind;

    public ThemeClickListener(ThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AppConfig config = AppContextHolder.getConfig();
        switch (this.kind) {
            case 0:
                // The wallpaper theme is stored as id -1 and bypasses the row list.
                config.setThemeID(-1);
                config.setFollowSystem(false);
                TelviNo.themeResId = R.style.WallpaperTheme;
                TelviNo.followSystem = false;
                break;
            case 1:
                // Only the follow flag changes; the chosen theme id is kept.
                boolean follow = ((CheckBox) view).isChecked();
                config.setFollowSystem(follow);
                TelviNo.followSystem = follow;
                break;
            default: {
                int position = (Integer) view.getTag();
                ThemeItem item = activity.themes.get(position);
                // The stored id is the row position, which must match the order of
                // activity.themes.
                config.setThemeID(position);
                config.setFollowSystem(false);
                // The group rows 日用 (0) and 夜用 (5) are the app's own theme by day and by night
                // (resId -1), as TelviNo and BaseThemeActivity read those ids.
                TelviNo.themeResId = item.resId == -1 ? R.style.AppTheme : item.resId;
                TelviNo.followSystem = false;
                break;
            }
        }
        config.update(activity);
        // Iterates over a copy, so changes to the tracker's own list while activities recreate do
        // not disturb the loop.
        for (Object tracked : new ArrayList(ActivityTracker.activities)) {
            ((Activity) tracked).recreate();
        }
    }
}

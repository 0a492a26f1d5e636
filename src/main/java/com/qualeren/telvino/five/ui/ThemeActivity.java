/*
 * Shows the theme picker, a three-column grid built by MultiTypeListAdapter from the ThemeItem
 * list held in themes, with spans set by ThemeSpanSizeLookup and gaps by SpacingItemDecoration.
 * onPostCreate wires the wallpaper-theme button and the follow-system checkbox, whose initial
 * state comes from TelviNo.followSystem. After every resume, an ActionHandler task is posted to
 * the window's decor view with a delay.
 */
package com.qualeren.telvino.five.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeListAdapter;
import app.telvino.callbacks.ActionHandler;
import app.http.PostedViewAction;
import app.display.AppUtils;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;

import java.util.ArrayList;

/**
 * APP主题设定的界面
 */
public final class ThemeActivity extends BaseThemeActivity {

    public RecyclerView recyclerView;
    public float density;

    /**
     * Fixed list of choices in display order; two entries pass a style of 0 and zero values with a
     * final argument of 30, unlike the entries that carry a theme style.
     */
    public final ArrayList<ThemeItem> themes = kotlin.collections.CollectionsKt.arrayListOf(new ThemeItem[]{new ThemeItem("\u65e5\u7528", 0, 0L, 0L, 30),
            new ThemeItem("\u671d\u971e", R.style.ThemeLightSunrise, 4294967295L, 4294940672L, 16),
            new ThemeItem("\u51b0\u5ddd", R.style.ThemeLightGlacier, 4294047224L, 4281234149L, 16),
            new ThemeItem("\u9752\u5e1d", R.style.ThemeLightSpring, 4294442227L, 4283742347L, 16),
            new ThemeItem("\u5c11\u5973\u4e4b\u5fc3", R.style.ThemeLightGirl, 4294899448L, 4294936734L, 16),
            new ThemeItem("\u591c\u7528", 0, 0L, 0L, 30),
            new ThemeItem("\u665a\u971e", R.style.ThemeDarkSunset, 4279836194L, 4293442928L, true),
            new ThemeItem("\u8367\u5149", R.style.ThemeDarkFluorescence, 4281547080L, 4278238411L, true)});

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Light system bars are used only when the default night mode is MODE_NIGHT_NO (1); every
        // other mode gets dark bars.
        AppUtils.setLightSystemBars(this, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() == 1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // findViewById can return null here, so each step below checks the field before using it.
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            manager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
            recyclerView.setLayoutManager(manager);
        }

        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(new MultiTypeListAdapter(this, 5));
        }

        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.addItemDecoration(new SpacingItemDecoration(this, 0));
        }

    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        findViewById(R.id.btnWallpaperTheme).setOnClickListener(new ThemeClickListener(this, 0));

        CheckBox checkBox = (CheckBox) this.findViewById(R.id.systemThemeCheck);
        AppConfig appConfig = TelviNo.appConfig;
        boolean followSystem = TelviNo.followSystem;
        checkBox.setChecked(followSystem);
        checkBox.setOnClickListener(new ThemeClickListener(this, 1));

    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        View decorView = this.getWindow().getDecorView();
        ActionHandler handler = new ActionHandler(this, 12);
        long delay = 50L;
        Intrinsics.checkNotNullParameter(decorView, "<this>");
        // The task runs 50 ms after the decor view posts it, not during onPostResume itself.
        decorView.postDelayed(new PostedViewAction(handler, decorView, 1), delay);
    }
}

/*
 * Reserves empty space whose height follows a system bar: its mode attribute selects normal
 * measurement, the status bar height or the navigation bar height, while width is measured as
 * usual. Once attached it listens for system UI visibility changes and records in
 * navigationVisible whether the navigation bar is shown, which getVvv1 and setVvv1 expose.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.glide.AttrIds;
import app.display.AppUtils;

/**
 * 占位的view，高度取状态栏或导航栏的高度
 */
public final class TSpaceView extends View implements View.OnSystemUiVisibilityChangeListener {

    /**
     * Read from attribute index 0; stays 0, meaning status bar height, when the attribute is
     * absent.
     */
    public int mode;
    public boolean navigationVisible = false;


    public final boolean getVvv1() {
        return navigationVisible;
    }


    public final void setVvv1(boolean visible) {
        this.navigationVisible = visible;
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 2 按普通view测量，0 取状态栏高度，其他取导航栏高度
        if (mode == 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            Context context = getContext();
            // Mode 1 and mode 3 both take the navigation bar height; only 0 selects the status
            // bar, and 2 never reaches this branch.
            setMeasuredDimension(viewWidth, (int) (mode == 0 ? AppUtils.getStatusBarHeight(context) : AppUtils.getNavigationBarHeight(context)));
        }
    }


    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // The bar counts as shown when the SYSTEM_UI_FLAG_HIDE_NAVIGATION bit is clear; recording
        // the change does not request a new layout.
        boolean shown = (visibility & SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        if (navigationVisible != shown) {
            navigationVisible = shown;
        }
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnSystemUiVisibilityChangeListener(this);
    }

    public TSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.SPACE_VIEW);
        Intrinsics.checkNotNullExpressionValue(array, "getContext().obtainStyle\u2026, R.styleable.TSpaceView)");
        int        attrCount = array.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case 0:
                    mode = array.getInt(attr, mode);
                    break;
            }
        }
        array.recycle();
    }
}

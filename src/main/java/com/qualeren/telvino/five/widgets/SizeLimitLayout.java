/*
 * Caps this RelativeLayout's measured height at maxHeightFraction hundredths of the second value
 * AppUtils.getScreenSize returns for the most recently tracked activity, keeping both measure
 * modes as given. A fraction of 0, which a view built without attributes also gets, leaves
 * measuring untouched.
 */
package com.qualeren.telvino.five.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.display.AppUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.glide.ActivityTracker;
import app.glide.AttrIds;

/**
 * RelativeLayout whose height is capped at a fraction of the current activity's window height.
 */
public final class SizeLimitLayout extends RelativeLayout {
    public float maxHeightFraction;

    public SizeLimitLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);
        if (attrs != null) {
            TypedArray arr = ctx.obtainStyledAttributes(attrs, AttrIds.SIZE_LIMIT_LAYOUT);
            this.maxHeightFraction = arr.getFraction(0, 100,
                    1, 0.0F);
            arr.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMod = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMod = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a fraction of 50 and a screen value of 2000 give a cap of 1000, so a height
        // size of 1500 is cut to 1000 while 800 passes through.
        if (!(this.maxHeightFraction == 0.0F)) {
            ArrayList arr = ActivityTracker.activities;
            // Kotlin's last() throws on an empty list, so an activity must be tracked whenever a
            // cap is set.
            Activity activity = (Activity) CollectionsKt.last(ActivityTracker.activities);
            float maxHeight = (AppUtils.getScreenSize(activity)[1] / 100) * this.maxHeightFraction;
            if ((float) heightSize > maxHeight) {
                heightSize = (int) maxHeight;
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMod),
                MeasureSpec.makeMeasureSpec(heightSize, heightMod));
    }
}

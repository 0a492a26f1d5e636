/*
 * Vertical linear layout manager that lays out extra space beyond the visible area, so items off
 * screen are prepared early. The extra space is twice the second value reported by
 * AppUtils.getScreenSize.
 */
package com.qualeren.telvino.five.widgets.comicView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.TelviNo;

import app.display.AppUtils;

public class PreloadLinearLayoutManager extends LinearLayoutManager {
    /**
     * The 1080 default is replaced in both constructors.
     */
    public int screenHeight = 1080;

    public PreloadLinearLayoutManager() {
        super(TelviNo.instance, LinearLayoutManager.VERTICAL, false);
        this.screenHeight = AppUtils.getScreenSize(TelviNo.instance)[1];
    }


    public PreloadLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.screenHeight = AppUtils.getScreenSize(TelviNo.instance)[1];
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        // The base implementation reads getExtraLayoutSpace and puts that amount on the side the
        // layout is moving toward.
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        // Example: a value of 2400 gives 4800 extra pixels.
        return this.screenHeight * 2;
    }
}

package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.m_2;
import androidx.recyclerview.widget.RecyclerView;

public final class CanParentScrollRecyclerView extends RecyclerView {
    public CanParentScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_2.z(context, "context");
    }
    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }
}

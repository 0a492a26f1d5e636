/*
 * A RecyclerView whose canScrollVertically answers true for both directions and any position, so
 * code asking whether this list can scroll further is always told yes.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class CanParentScrollRecyclerView extends RecyclerView {
    public CanParentScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }
    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }
}

/*
 * A LinearLayout that, on every touch event it dispatches, asks its parent chain not to intercept,
 * so ancestors cannot take over gestures that start inside it.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public final class THorScrollHostView extends LinearLayout {
    public THorScrollHostView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}

package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.m_2;

/**
 * Only the XML inflation constructor exists, so the view cannot be built in code.
 */
public final class TCoordinatorLayout extends CoordinatorLayout {
    public TCoordinatorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        m_2.z(context, "context");
    }
}

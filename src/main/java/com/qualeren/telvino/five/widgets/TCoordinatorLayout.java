/*
 * A CoordinatorLayout whose only addition is the Kotlin runtime check that throws
 * NullPointerException when the context is null.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import kotlin.jvm.internal.Intrinsics;

public final class TCoordinatorLayout extends CoordinatorLayout {
    public TCoordinatorLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}

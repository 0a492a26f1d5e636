/*
 * A CoordinatorLayout behavior that lays a full-size child just below the parent's first child and
 * slides it over that child during vertical nested scrolling. The child's offset lives only in its
 * translationY. Pre-scroll moves it up while that offset stays above zero, and leftover downward
 * scroll moves it back, never reaching the first child's height.
 */
package com.qualeren.telvino.five.menus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams;

public class HeaderCoverBehavior extends Behavior {
    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        // -1 is LayoutParams.MATCH_PARENT; children with any other height get the default layout.
        if (layoutParams != null && layoutParams.height == -1) {
            child.layout(0, 0, parent.getWidth(), parent.getHeight());
            // Example: a first child measured at 300 px puts this child 300 px down, just below
            // it.
            child.setTranslationY(parent.getChildAt(0).getMeasuredHeight());
            return true;
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (dy < 0) return;
        // Example: at translation 300 with dy 50, y is 250, so the child moves up and takes all
        // 50. At translation 30, y is -20, nothing moves and the target scrolls instead.
        float y = child.getTranslationY() - dy;
        if (y > 0) {
            child.setTranslationY(y);
            consumed[1] = dy;
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (dyUnconsumed > 0) return;
        // dyUnconsumed is negative when the target is already at its top, so y grows. Example: 250
        // with -40 gives 290, which is set only while under the first child's height.
        float y = child.getTranslationY() - dyUnconsumed;
        if (y > 0 && y < coordinatorLayout.getChildAt(0).getMeasuredHeight()) {
            child.setTranslationY(y);
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // 2 is the vertical scroll axis flag, so only vertical nested scrolls are followed.
        return (nestedScrollAxes & 2) != 0;
    }

    public HeaderCoverBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public HeaderCoverBehavior() {
        super();
    }
}

package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * AppBarLayout whose collapsing can be switched off (setEnableScroll(false)): it then neither
 * follows the content's nested scrolling nor can be dragged.
 */
public class TAppBarLayout extends AppBarLayout {
    private boolean enableScroll = true;

    public TAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enable) {
        this.enableScroll = enable;
    }

    public boolean isEnableScroll() {
        return this.enableScroll;
    }

    @Override
    public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        return new ScrollSwitchBehavior();
    }

    /** The default AppBarLayout behavior, gated by enableScroll. */
    public class ScrollSwitchBehavior extends AppBarLayout.Behavior {
        public ScrollSwitchBehavior() {
            setDragCallback(new DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return enableScroll;
                }
            });
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
            return enableScroll && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        }
    }
}

package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps a single child that scrolls along the same axis as an enclosing ViewPager2 and decides,
 * per gesture, whether the pager may take it.
 */
public final class NestedScrollableHost extends FrameLayout {
    public float downX;
    public float downY;
    public final int touchSlop;

    public NestedScrollableHost(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Whether the child can scroll against the sign of delta along the pager orientation.
     * @param delta dx or dy
     * @param pagerOrientation orientation of the parent ViewPager2
     * @return true if the child can scroll that way
     */
    public final boolean canScrollInDirection(float delta, int pagerOrientation) {
        // The sign is flipped: a positive delta (finger moving right or down) asks whether the
        // child can scroll toward its start.
        int direction = -((int) Math.signum(delta));
        if (pagerOrientation != ViewPager2.ORIENTATION_HORIZONTAL) {
            if (pagerOrientation != ViewPager2.ORIENTATION_VERTICAL) {
                // Only the two ViewPager2 orientations are accepted.
                throw new IllegalArgumentException();
            }
            View child = getChild();
            return child != null && child.canScrollVertically(direction);
        }
        View child = getChild();
        return child != null && child.canScrollHorizontally(direction);
    }

    private View getChild() {
        // Only the first child is considered.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private ViewPager2 getParentViewPager() {
        ViewParent findViewPager = getParent();
        // Walks up until it finds a pager or reaches a parent that is not a View.
        while (findViewPager instanceof View &&
                !(findViewPager instanceof ViewPager2)) {
            findViewPager = findViewPager.getParent();
        }
        return findViewPager instanceof ViewPager2 ? (ViewPager2) findViewPager : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        ViewPager2 parentViewPager = getParentViewPager();
        if (parentViewPager == null) {
            return super.onInterceptTouchEvent(e);
        }
        int orientation = parentViewPager.getOrientation();
        // Early return if child can't scroll in same direction as parent
        if (!canScrollInDirection(-1.0f, orientation) &&
                !canScrollInDirection(1.0f, orientation)) {
            return super.onInterceptTouchEvent(e);
        }

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            // On down, claim the gesture so the pager cannot take it before the direction is
            // known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - downX;
            float dy = e.getY() - downY;
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;

            // Movement along the pager axis is halved. For a horizontal pager, dx 40 and dy 30
            // give 20 and 30, so the gesture counts as perpendicular.
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // The left side is true when the gesture runs across the pager axis.
                if (isVpHorizontal == (scaledDy > scaledDx)
                        || !canScrollInDirection(isVpHorizontal ? dx : dy, orientation)) {
                    // Gesture is perpendicular, or parallel and the child cannot scroll, allow all parents to intercept
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Otherwise keep the gesture in the child
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }

        // Interception itself is left to super; this method only toggles the parents' disallow
        // flag.
        return super.onInterceptTouchEvent(e);
    }
}

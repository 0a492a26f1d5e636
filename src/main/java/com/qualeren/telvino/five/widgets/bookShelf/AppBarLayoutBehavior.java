/*
 * Customises how an AppBarLayout reacts to nested scrolling, so that a new finger gesture does not
 * move the bar while a non-touch (fling) nested scroll from the scrolling child is still running.
 * Non-touch pre-scrolls set mFlinging. Each intercepted touch event copies that flag into
 * mScrollBlocked, which makes the two nested-scroll callbacks skip the base handling, and stopping
 * the nested scroll clears both flags. A touch down and the start of a nested scroll also cancel
 * the bar's own fling, through reflection on the base behaviour's fling runnable and scroller.
 */
package com.qualeren.telvino.five.widgets.bookShelf;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Set by non-touch pre-scrolls and cleared only in onStopNestedScroll.
     */
    public boolean mFlinging;
    /**
     * While true, onNestedPreScroll and onNestedScroll leave the bar alone.
     */
    public boolean mScrollBlocked;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(final CoordinatorLayout parent, final AppBarLayout child, final MotionEvent ev) {
        AppBarLayout abl = (AppBarLayout) child;
        String abl2 = "onInterceptTouchEvent:" + abl.getTotalScrollRange();
        Log.e("FRead", abl2);
        // 非触摸滚动期间开始的新手势不再滚动AppBarLayout
        mScrollBlocked = false;
        // Recomputed on every intercepted event, so the block holds only while mFlinging stays
        // true.
        if (mFlinging) {
            mScrollBlocked = true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            //手指触碰屏幕时 停止AppBarLayout顶部的flinging
            stopFling(abl);
        }
        return super.onInterceptTouchEvent(parent, abl, ev);
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        Log.e("FRead", "onStopNestedScroll");
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Both flags are reset here so the next gesture starts unblocked; this is the only place
        // mFlinging becomes false.
        mFlinging = false;
        mScrollBlocked = false;
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        Log.e("FRead", "onStartNestedScroll");
        // Cancels any fling of the bar itself before the base behaviour decides whether to accept
        // the new nested scroll.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {

        Log.e("FRead",
                "onNestedPreScroll:" + child.getTotalScrollRange() + " ,dx:" + dx + " ,dy:" + dy + " ,type:" + type);
        // Touch-driven pre-scrolls never set the flag, so only a fling coming from the target can
        // later block a gesture.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            mFlinging = true;
        }
        // When blocked, consumed is left as passed in, so the bar takes none of dy.
        if (!mScrollBlocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        AppBarLayout abl = (AppBarLayout) child;
        String abl2 = "onNestedScroll: target:" + target.getClass() + " ," + abl.getTotalScrollRange() + " ,dxConsumed:" + dxConsumed +
                " ,dyConsumed:" + dyConsumed + " ,type:" + type;

        Log.e("FRead", abl2);
        // Unconsumed distance is likewise not applied to the bar while blocked.
        if (!mScrollBlocked) {
            super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    /**
     * Looks for the fling runnable field two superclasses up under one name, then three up under
     * the other; if both lookups fail, the exception reaches the caller.
     */
    public final Field getFlingRunnableField() throws NoSuchFieldException {
        try {
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mFlingRunnable");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("flingRunnable");
        }
    }

    /**
     * Same two-step lookup as getFlingRunnableField, here for the OverScroller field.
     */
    public final Field getScrollerField() throws NoSuchFieldException {
        try {
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
        }
    }

    //停止AppBarLayout的fling
    public final void stopFling(AppBarLayout child) {
        // A missing field or an access failure is printed and ignored, so touch handling goes on
        // without stopping the fling.
        try {
            Field scrollerField, flingRunnableField;
            flingRunnableField = getFlingRunnableField();
            scrollerField = getScrollerField();
            flingRunnableField.setAccessible(true);
            scrollerField.setAccessible(true);
            // The fields are read on this behaviour instance, because they are declared in its
            // superclasses.
            Runnable flingRunnable = (Runnable) flingRunnableField.get(this);
            OverScroller scroller = (OverScroller) scrollerField.get(this);
            if (flingRunnable != null) {
                Log.e("FRead", "存在flingRunnable");
                // Removing the runnable from the bar's queue stops further fling frames; the field
                // is then cleared, so the next call finds null and skips this branch.
                child.removeCallbacks(flingRunnable);
                flingRunnableField.set(this, null);
            }
            // The scroller is aborted only while it still has animation left.
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

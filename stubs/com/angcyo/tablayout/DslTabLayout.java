/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout, served only by JitPack): a plain tab strip. Every
 * child view is a tab, laid out in one row; tabs that fit share the spare width, and a row wider
 * than the view scrolls sideways with a drag. A tap on a tab selects it. The selected tab has its
 * selected state set (the tabs show it themselves); the others are cleared. Only the members the
 * app calls are here.
 */
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

public class DslTabLayout extends ViewGroup {

    private final DslSelector dslSelector = new DslSelector(this);
    private DslTabLayoutConfig tabLayoutConfig;
    private ViewPagerDelegate viewPagerDelegate;
    private final int touchSlop;
    private int maxScrollX;
    private float lastTouchX;
    private boolean dragging;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        // attrs reach only the ViewGroup; the library's tab_ attributes (indicator, colours, equal
        // width) are not read by this stub.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DslSelector getDslSelector() {
        return dslSelector;
    }

    public DslTabLayoutConfig getTabLayoutConfig() {
        return tabLayoutConfig;
    }

    /** Runs config on this layout's DslTabLayoutConfig, made on first use. */
    public void configTabLayoutConfig(Function1<? super DslTabLayoutConfig, ?> config) {
        if (tabLayoutConfig == null) {
            tabLayoutConfig = new DslTabLayoutConfig(this);
        }
        config.invoke(tabLayoutConfig);
    }

    /** The pager told of every change of the selected tab, or null. */
    public ViewPagerDelegate get_viewPagerDelegate() {
        return viewPagerDelegate;
    }

    public void setupViewPager(ViewPagerDelegate delegate) {
        viewPagerDelegate = delegate;
    }

    /** Selects the tab at index; with notify, the config's onSelectIndexChange hears of it. */
    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        dslSelector.selector(index, true, notify, fromUser);
    }

    /** Tabs are always laid out in a row here. */
    public boolean isHorizontal() {
        return true;
    }

    public boolean isLayoutRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(view -> dslSelector.selector(indexOfChild(view), true, true, true));
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        dslSelector.onTabRemoved();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int unspecifiedWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int total = 0;
        int visible = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, unspecifiedWidth, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            total += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            visible++;
        }
        // Tabs that fit share the spare width equally.
        int extra = widthMode != MeasureSpec.UNSPECIFIED && visible > 0 && total < available ? (available - total) / visible : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (extra > 0) {
                int width = MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + extra, MeasureSpec.EXACTLY);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int height = getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(width, height);
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(
                resolveSize(total + extra * visible + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int top = getPaddingTop() + lp.topMargin + (contentHeight - lp.topMargin - lp.bottomMargin - height) / 2;
            x += lp.leftMargin;
            child.layout(x, top, x + width, top + height);
            x += width + lp.rightMargin;
        }
        maxScrollX = Math.max(0, x + getPaddingRight() - getWidth());
        scrollTo(Math.min(getScrollX(), maxScrollX), 0);
        // The first tab is selected once there are tabs and none is selected, and the config hears
        // of it as a selection not made by the user.
        if (dslSelector.getDslSelectIndex() < 0 && getChildCount() > 0) {
            dslSelector.selector(0, true, true, false);
        }
    }

    /** Scrolls the row so that the tab at index is in view. */
    void scrollToTab(int index) {
        View child = getChildAt(index);
        if (child == null || maxScrollX == 0) {
            return;
        }
        int target = getScrollX();
        if (child.getLeft() < target) {
            target = child.getLeft();
        } else if (child.getRight() > target + getWidth()) {
            target = child.getRight() - getWidth();
        }
        scrollTo(Math.max(0, Math.min(target, maxScrollX)), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (maxScrollX > 0 && Math.abs(event.getX() - lastTouchX) > touchSlop) {
                    dragging = true;
                    lastTouchX = event.getX();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                return maxScrollX > 0;
            case MotionEvent.ACTION_MOVE:
                int target = getScrollX() + (int) (lastTouchX - event.getX());
                scrollTo(Math.max(0, Math.min(target, maxScrollX)), 0);
                lastTouchX = event.getX();
                return true;
            // Lifting the finger only ends the drag and the row stops where it is; the library
            // also flings the row with an OverScroller.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}

/*
 * A pager subclass that, on construction, installs an EpubParser as page transformer, enables
 * custom child drawing order, and swaps the superclass scroller for a SlowScroller by reflection;
 * its touch handling stays off until bTouch is set.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import pager.BottomSheetBehavior2;
import app.reader.ui.SlowScroller;
import app.bookshelf2.EpubParser;

public final class ViewPager3 extends BottomSheetBehavior2 {
    /**
     * Starts false, so a new pager ignores all touches until setBTouch(true) is called.
     */
    public boolean bTouch;

    public ViewPager3(Context context, AttributeSet attrs) {
        super(context, attrs);
        EpubParser transformer = new EpubParser();
        // Populate again only when no transformer was set before
        boolean needsPopulate = (true) != (pageTransformer != null);
        // needsPopulate must be read before this write, since afterwards the field is never null.
        pageTransformer = transformer;
        setChildrenDrawingOrderEnabled(true);
        pageTransformerLayerType = 2;
        drawingOrder = 2;
        if (needsPopulate) {
            populate();
        }

        // Swap in a scroller with a fixed 300 ms duration
        try {
            Field scrollerField = BottomSheetBehavior2.class.getDeclaredField("v");
            scrollerField.setAccessible(true);
            SlowScroller scroller = new SlowScroller(this.getContext());
            scroller.duration = 300;
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            // If field v is missing or cannot be set, the trace is printed and the superclass
            // scroller stays in use.
            e.printStackTrace();
        }

    }

    public final boolean getBTouch() {
        return this.bTouch;
    }

    // Touch events are ignored unless bTouch is set
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return !this.bTouch?false:super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While bTouch is false this returns false without calling super, so the event counts as
        // unconsumed.
        return !this.bTouch?false:super.onTouchEvent(event);
    }

    public final void setBTouch(boolean bTouch) {
        this.bTouch = bTouch;
    }
}

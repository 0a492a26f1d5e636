/*
 * RecyclerView that settles touch conflicts with its parent by the direction of the drag. On down
 * it asks the parent not to intercept. On each move it compares horizontal and vertical distance
 * from the down point and lets the parent intercept only when the horizontal distance is larger.
 * Up and cancel restore the no-intercept request.
 */
package com.qualeren.telvino.five.widgets.bookShelf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class BookRecyclerView extends RecyclerView {

    public BookRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Down position in view pixels, truncated to int and read by later move events of the same
     * gesture.
     */
    public int downX;
    public int downY;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The parent decides whether to intercept an event before the event reaches here, so each
        // request affects the following events of the gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //DOWN标记赋值
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                //父控件不拦截子控件的,拦截父控件拦截自己的
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //获取moveX,moveY值
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();

                //X轴滑动大的话,父控件拦截往下走
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {//Y轴滑动大,就父控件不进行拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_UP:
                //父控件不进行拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                //父控件不进行拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Scales a LinearLayout in response to touch: pressing shrinks it to 0.95, holding past the
 * long-press timeout shrinks it further to 0.9, and release or cancel springs it back to 1.0.
 * onTouchEvent feeds every event to a GestureDetector that calls back into this class. Each phase
 * cancels the current scaleAnimator before starting a new 200 ms one, so only one scale animation
 * runs at a time. The pressed flag carries the long-press state from onLongPress to the release
 * step.
 */
package com.qualeren.telvino.five.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import app.reader.ui.ScaleAnimListener;

//触摸时带有动画的入口
public final class TScaleAnimLayout extends LinearLayout implements GestureDetector.OnGestureListener {
    public static final int STATE_NORMAL = 0;

    public ValueAnimator scaleAnimator;
    /**
     * True only between a long press and the next down, up or cancel; it picks the start value of
     * the release animation.
     */
    public boolean pressed;
    private final GestureDetector gestureDetector;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        gestureDetector.onTouchEvent(event);
        // Follow-up UP and CANCEL events only reach this view if super.onTouchEvent consumed the
        // DOWN, as View does for a clickable view.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (scaleAnimator != null) {
                scaleAnimator.cancel();
            }
            // 点击释放的时候，停止现有动画，并使layout回弹到正常状态
            scaleAnimator = ValueAnimator.ofFloat(pressed ? 0.9f : 0.95f, 1.0f);
            if (scaleAnimator != null) {
                scaleAnimator.addUpdateListener(new ScaleAnimListener(this, 1));
            }
            if (scaleAnimator != null) {
                scaleAnimator.setDuration(200);
            }
            if (scaleAnimator != null) {
                scaleAnimator.start();
            }
            this.pressed = false;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onDown(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        pressed = false;
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        // 按下时缩小到0.95
        scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.95f);
        if (scaleAnimator != null) {
            scaleAnimator.addUpdateListener(new ScaleAnimListener(this, 0));
        }
        if (scaleAnimator != null) {
            scaleAnimator.setDuration(200);
        }
        if (scaleAnimator != null) {
            scaleAnimator.start();
        }
        // The return value does not change the outcome here, because onTouchEvent ignores the
        // detector's result and returns the superclass result.
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        return false;
    }

    /**
     * 当长摁时缩小比例，缩小为0.9
     */
    @Override
    public final void onLongPress(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.pressed = true;
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        // Starts at 0.95, where the press animation ends; the update listener gets phase code 2,
        // against 0 for press and 1 for release.
        scaleAnimator = ValueAnimator.ofFloat(0.95f, 0.9f);
        if (scaleAnimator != null) {
            scaleAnimator.addUpdateListener(new ScaleAnimListener(this, 2));
        }
        if (scaleAnimator != null) {
            scaleAnimator.setDuration(200);
        }
        if (scaleAnimator != null) {
            scaleAnimator.start();
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        return false;
    }

    public TScaleAnimLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        gestureDetector = new GestureDetector(getContext(), this);
    }
}

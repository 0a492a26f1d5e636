/*
 * Adds a damped pull effect to a NestedScrollView: when it is at its top and the finger drags
 * down, or at its bottom and the finger drags up, the first child is shifted by calling layout
 * with an offset. A down event records the child's bounds, each move adds the finger's step times
 * a damping factor to contentOffset, and up or cancel lays the child back at the recorded bounds
 * while a translate animation plays the return. Every event is still passed to the parent, so
 * normal scrolling carries on.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

import app.reader.ui.EaseOutQuintInterpolator;

public class TAnimNestedScrollView extends NestedScrollView {
    public final boolean pullEnabled;
    public View contentView;
    public final Rect originalBounds = new Rect();
    /**
     * Accumulated pixel shift of the child from originalBounds; reset on each down event.
     */
    public float contentOffset;

    public int startY;
    public int deltaY;
    public int lastY;
    public int currentY;

    public TAnimNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullEnabled = true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Without a first child, found in onFinishInflate, the effect is off.
        if (this.pullEnabled && this.contentView != null) {
            int action = event.getAction();
            int height;
            float ratio;
            View view;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startY = (int) event.getY();
                    lastY = startY;
                    // remember the content bounds before it is dragged
                    view = this.contentView;
                    this.originalBounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    this.contentOffset = 0.0F;
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.currentY = (int) event.getY();
                    this.deltaY = this.currentY - this.lastY;
                    this.lastY = this.currentY;
                    // This branch covers a finger at or above its start point, or a view that can
                    // still scroll up; the else branch is a view at its top with the finger below
                    // the start.
                    if (canScrollVertically(-1) || this.currentY - this.startY <= 0) {
                        // pulling up at the bottom edge
                        if (!canScrollVertically(1) && this.currentY - this.startY < 0) {
                            // The drag is upward here, so 1 - offset below equals distance /
                            // height and damping grows with the drag: height 1000 and distance 200
                            // give 0.2 * 0.15 + 0.15 = 0.18, and a drag past the height gives 0.3.
                            ratio = (float) (this.currentY - this.startY);
                            if (ratio < (float) 0) {
                                ratio *= (float) (-1);
                            }

                            height = this.getHeight();
                            float offset;
                            // A zero height uses a middle value of 0.5.
                            if (height == 0) {
                                offset = 0.5F;
                            } else if ((float) height < ratio) {
                                offset = 0.0F;
                            } else {
                                offset = ((float) height - ratio) / (float) height;
                            }

                            if (this.currentY - this.startY >= 0) {
                                ratio = offset;
                            } else {
                                ratio = 1.0F - offset;
                            }

                            ratio = ratio * 0.15F + 0.15F;
                            // Each move adds only its own step, so a 10 pixel step at factor 0.18
                            // shifts the child by 1.8 pixels.
                            this.contentOffset = this.contentOffset + (float) this.deltaY * ratio;
                            view = this.contentView;
                            view.layout(this.originalBounds.left,
                                    (int) (this.originalBounds.top + this.contentOffset),
                                    this.originalBounds.right,
                                    (int) (this.originalBounds.bottom + this.contentOffset));
                        }
                    } else {
                        // pulling down at the top edge
                        ratio = (float) (this.currentY - this.startY);
                        if (ratio < (float) 0) {
                            ratio *= (float) (-1);
                        }

                        height = this.getHeight();
                        // Downward drags damp the other way: height 1000 and distance 200 give
                        // 0.8, then 0.8 * 0.15 + 0.15 = 0.27, falling to 0.15 once the drag passes
                        // the height.
                        ratio = height == 0 ? 0.5F : (ratio > (float) height ? 0.0F : ((float) height - ratio) / (float) height);

                        ratio = ratio * 0.15F + 0.15F;
                        this.contentOffset = this.contentOffset + (float) this.deltaY * ratio;
                        view = this.contentView;
                        view.layout(this.originalBounds.left,
                                (int) (this.originalBounds.top + this.contentOffset),
                                this.originalBounds.right,
                                (int) (this.originalBounds.bottom + this.contentOffset));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Bounds are empty when no down was recorded, so nothing is moved back.
                    if (!this.originalBounds.isEmpty()) {
                        // animate the content back to its original position
                        view = this.contentView;
                        ratio = (float) (view.getTop() - this.originalBounds.top);
                        // The child is laid out at its rest position at once and the animation
                        // starts from its old distance to that position, so it is drawn sliding
                        // back over 600 ms.
                        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, ratio, 0.0F);
                        animation.setDuration(600L);
                        animation.setFillAfter(true);
                        animation.setInterpolator(new EaseOutQuintInterpolator());
                        view.setAnimation(animation);
                        view.layout(this.originalBounds.left, this.originalBounds.top,
                                this.originalBounds.right, this.originalBounds.bottom);
                    }

                    this.startY = 0;
                    this.currentY = 0;
                    this.originalBounds.setEmpty();
            }

            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (this.getChildCount() > 0) {
            this.contentView = this.getChildAt(0);
        }

    }
}

/*
 * A text view whose text color fades between the theme's textColor and colorOnPrimary while
 * pressed, and dims when disabled. Touch down starts a 300 ms ARGB animator toward the pressed
 * color; up or cancel starts one back to the normal color, and either first ends the running
 * animator so it jumps to its final value before the new one begins. The touch is always handed to
 * the parent afterwards.
 */
package com.qualeren.telvino.five.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeren.telvino.five.R;

import app.reader.ui.TextColorAnimListener;

public final class TButtonText extends AppCompatTextView {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public ValueAnimator colorAnimator;
    public int normalColor = -1;
    public int pressedColor = -1;
    /**
     * 0.6 * 255 truncates to 153, the alpha used for disabled text.
     */
    private static final int DEFAULT_ALPHA = (int) (0.6F * 255);


    public TButtonText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColor, typedValue, true);
        int textColor = typedValue.data;

        getContext().getTheme().resolveAttribute(R.attr.colorOnPrimary, typedValue, true);
        int onPrimaryColor = typedValue.data;

        normalColor = textColor;
        pressedColor = onPrimaryColor;
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int color = this.normalColor;
        if (enabled) {
            setTextColor(color);
        } else {
            // Keeps the low 24 color bits and puts the alpha in the top byte, so a normal color of
            // 0xFF336699 becomes 0x99336699.
            setTextColor((((Math.min(255, Math.max(0, DEFAULT_ALPHA)) << 24) + (16777215 & color))));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.isEnabled()) {
            return super.onTouchEvent(event);
        } else {
            // A null event gives a null action, which matches neither branch, so no animation
            // starts.
            Integer action = event != null ? event.getAction() : null;

            // Mind the names: on down (action 0) the animator runs from to, the normal color,
            // toward from, the pressed color; up (1) and cancel (3) run the reverse.
            int from = this.pressedColor;
            int to = this.normalColor;
            // 判断动作是否为按下事件（ACTION_DOWN）
            if (action != null && action == 0) {
                if (this.colorAnimator != null) {
                    // end() jumps the previous animator to its final color before the new one
                    // starts.
                    this.colorAnimator.end();
                }

                // 创建一个颜色过渡动画，从 normalColor 到 pressedColor
                this.colorAnimator = ValueAnimator.ofArgb(new int[]{to, from});
                if (this.colorAnimator != null) {
                    this.colorAnimator.addUpdateListener((new TextColorAnimListener(this, 0)));
                }

                if (this.colorAnimator != null) {
                    this.colorAnimator.setDuration(300L);
                }

                if (this.colorAnimator != null) {
                    this.colorAnimator.start();
                }
            }
            // 判断动作是否为抬起事件（ACTION_UP）或者取消事件（ACTION_CANCEL）
            else if (action != null && action == 1 || action != null && action == 3) {
                if (this.colorAnimator != null) {
                    this.colorAnimator.end();
                }

                // 创建一个颜色过渡动画，从 pressedColor 到 normalColor
                this.colorAnimator = ValueAnimator.ofArgb(new int[]{from, to});
                if (this.colorAnimator != null) {
                    this.colorAnimator.addUpdateListener(new TextColorAnimListener(this, 1));
                }

                if (this.colorAnimator != null) {
                    this.colorAnimator.setDuration(300L);
                }

                if (this.colorAnimator != null) {
                    this.colorAnimator.start();
                }
            }

            return super.onTouchEvent(event);
        }
    }

}

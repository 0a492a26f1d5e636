/*
 * Draws a round check box as two circles and a tick. The lower circle is full size in
 * currentColor. Over it lies a disc in unCheckedColor, whose radius scaleProgress takes from
 * nearly full (unchecked) down to zero (checked), and the tick path is grown by animProgress.
 * setChecked without animation writes the final values at once; with animation it starts
 * ValueAnimators whose CheckBoxAnimListener callbacks get this view, and the tick then advances
 * itself frame by frame inside onDraw. tickDrawn marks a finished tick, so later redraws show it
 * whole instead of animating again.
 */
package com.qualeren.telvino.five.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

import app.listener.ClickHandler;
import app.reader.ui.CheckBoxAnimListener;
import app.reader.ui.CheckBoxRunnable;

import com.qualeren.telvino.five.R;

/**
 * Round check box that animates between its states. Checking shrinks the inner disc to show the
 * checked colour and then draws the tick stroke by stroke; unchecking grows the disc back. A click
 * toggles it (ClickHandler kind 17). currentColor is the colour of the ring/floor; during an
 * animation it is blended from midColor (its colour when the animation started) towards toColor
 * (checked) or fromColor (unchecked).
 */
public class TSmoothCheckBox extends View implements Checkable {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = 0;
    private static final long ANIM_DURATION = 300L;

    private final Paint floorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private boolean checked;
    private int unCheckedColor = Color.WHITE;
    /**
     * Width of the ring left between the disc and the outer circle: 1.5dp, so 3px at density 2.
     */
    private final float strokeWidth;

    public int currentColor;
    public int fromColor = 0xFFDFDFDF;
    public int midColor;
    public int toColor;
    public float colorProgress = 1.0f;
    public float scaleProgress = 1.0f;
    public float animProgress;
    public boolean drawTick;
    public boolean tickDrawn;

    public TSmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        this.strokeWidth = density * 1.5f;
        TypedValue typedValue = new TypedValue();
        // The checked colour comes from the theme's checkbox_check_color attribute, with a fixed
        // fallback when the theme does not define it.
        this.toColor = context.getTheme().resolveAttribute(R.attr.checkbox_check_color, typedValue, true) ? typedValue.data : 0xFF2196F3;
        this.currentColor = this.fromColor;
        this.midColor = this.fromColor;
        this.tickPaint.setStyle(Paint.Style.STROKE);
        this.tickPaint.setStrokeCap(Paint.Cap.ROUND);
        this.tickPaint.setColor(Color.WHITE);
        this.tickPaint.setStrokeWidth(density * 2.0f);
        setOnClickListener(new ClickHandler(this, 17));
    }

    /** Mixes two ARGB colours channel by channel: ratio 0 gives from, 1 gives to. */
    public static int blendColor(float ratio, int from, int to) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * ratio);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.argb(a, r, g, b);
    }

    public void setCheckColor(int color) {
        this.toColor = color;
        // The ring shows toColor only while checked, so an unchecked box keeps its current colour
        // until it is next checked.
        if (this.checked) {
            this.currentColor = color;
        }
        invalidate();
    }

    public void setUnCheckColor(int color) {
        this.unCheckedColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.fromColor = color;
        if (!this.checked) {
            this.currentColor = color;
        }
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    /** Jumps to the final look of the new state. */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Scale 0 hides the disc entirely, leaving the whole circle in the checked colour; scale 1
        // covers all but the ring.
        this.scaleProgress = checked ? 0.0f : 1.0f;
        this.currentColor = checked ? this.toColor : this.fromColor;
        this.colorProgress = 1.0f;
        this.drawTick = checked;
        // Setting tickDrawn equal to checked makes onDraw draw the whole tick at once rather than
        // stroke by stroke.
        this.tickDrawn = checked;
        this.animProgress = 0.0f;
        invalidate();
    }

    public void setChecked(boolean checked, boolean animate) {
        if (!animate) {
            setChecked(checked);
            return;
        }
        this.checked = checked;
        // Reset so that a tick drawn later starts again from its first point.
        this.tickDrawn = false;
        this.animProgress = 0.0f;
        if (checked) {
            startCheckedAnimation();
        } else {
            startUncheckedAnimation();
        }
    }

    @Override
    public void toggle() {
        // A toggle goes through the unanimated setChecked, so it jumps straight to the new look.
        setChecked(!this.checked);
    }

    public void startCheckedAnimation() {
        this.drawTick = false;
        // Captured before the animators start, so a check begun in the middle of an uncheck blends
        // from the colour on screen.
        this.midColor = this.currentColor;
        ValueAnimator scale = ValueAnimator.ofFloat(1.0f, 0.0f);
        // The disc shrinks in 200 ms (two thirds of 300), while the colour takes the full 300 ms.
        scale.setDuration(ANIM_DURATION * 2 / 3);
        scale.addUpdateListener(new CheckBoxAnimListener(this, 1));
        scale.start();
        ValueAnimator color = ValueAnimator.ofFloat(0.0f, 1.0f);
        color.setDuration(ANIM_DURATION);
        color.addUpdateListener(new CheckBoxAnimListener(this, 2));
        color.start();
        // The tick starts once the disc has shrunk away.
        postDelayed(new CheckBoxRunnable(this, 1), ANIM_DURATION);
    }

    public void startUncheckedAnimation() {
        this.drawTick = false;
        this.midColor = this.currentColor;
        ValueAnimator scale = ValueAnimator.ofFloat(0.0f, 1.0f);
        scale.setDuration(ANIM_DURATION);
        scale.addUpdateListener(new CheckBoxAnimListener(this, 3));
        scale.start();
        ValueAnimator color = ValueAnimator.ofFloat(1.0f, 0.0f);
        color.setDuration(ANIM_DURATION);
        color.addUpdateListener(new CheckBoxAnimListener(this, 0));
        color.start();
        // Posted without delay, unlike the 300 ms wait on the checked path.
        post(new CheckBoxRunnable(this, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        // The circles fill the smaller side: a 48 by 40 px view gets radius 20, centred at (24,
        // 20).
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        this.floorPaint.setColor(this.currentColor);
        canvas.drawCircle(cx, cy, radius, this.floorPaint);
        this.discPaint.setColor(this.unCheckedColor);
        // The disc radius is (radius minus stroke) times scaleProgress, floored at 0. Radius 24
        // and stroke 3 give 21 when unchecked and 0 when checked, where only the floor colour
        // shows.
        canvas.drawCircle(cx, cy, Math.max(0.0f, (radius - this.strokeWidth) * this.scaleProgress), this.discPaint);
        if (this.drawTick) {
            drawTickStroke(canvas, radius);
        }
    }

    private void drawTickStroke(Canvas canvas, float radius) {
        float left = getWidth() / 2.0f - radius;
        float top = getHeight() / 2.0f - radius;
        float size = radius * 2.0f;
        // Tick corners as fractions of the circle's bounding square. For size 48 at left 0 and top
        // 0 they are (13.44, 24.96), (21.12, 32.64) and (35.04, 17.28), giving legs of about 10.9
        // and 20.7 px, 31.6 in all.
        float x1 = left + size * 0.28f, y1 = top + size * 0.52f;
        float x2 = left + size * 0.44f, y2 = top + size * 0.68f;
        float x3 = left + size * 0.73f, y3 = top + size * 0.36f;
        float first = (float) Math.hypot(x2 - x1, y2 - y1);
        float second = (float) Math.hypot(x3 - x2, y3 - y2);
        float total = first + second;
        // A finished tick is drawn whole on every later frame.
        if (this.tickDrawn) {
            this.animProgress = total;
        }
        float drawn = Math.min(this.animProgress, total);
        this.tickPath.reset();
        this.tickPath.moveTo(x1, y1);
        // animProgress is a length along the path. Up to the first leg's length the line stops
        // part way along that leg; beyond it, the path turns at the corner and goes part way up
        // the second leg.
        if (drawn <= first) {
            this.tickPath.lineTo(x1 + (x2 - x1) * drawn / first, y1 + (y2 - y1) * drawn / first);
        } else {
            this.tickPath.lineTo(x2, y2);
            float part = (drawn - first) / second;
            this.tickPath.lineTo(x2 + (x3 - x2) * part, y2 + (y3 - y2) * part);
        }
        canvas.drawPath(this.tickPath, this.tickPaint);
        if (drawn < total) {
            // A few pixels per frame until the whole tick is drawn.
            this.animProgress += Math.max(1.0f, total / 12.0f);
            // Redraws after 16 ms, about one frame. With steps of max(1, total/12), 2.6 px for the
            // 31.6 px tick above, the tick is done in about 12 frames.
            postInvalidateDelayed(16L);
        } else {
            // Stops the self-scheduled redraws and makes later frames draw the tick whole.
            this.tickDrawn = true;
        }
    }
}

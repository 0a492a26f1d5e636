/*
 * Draws a rounded rectangle over its bounds with an optional soft shadow, a fill and an optional
 * stroke. Fill and stroke colours come from optional ColorStateLists. A state change goes through
 * onStateChange to updateColors, which copies the matching colour into each Paint and reports
 * whether anything changed. draw reuses two rect fields, works out the corner radius and a 1dp
 * inset, then paints the shadow, the fill and the stroke in that order.
 */
package ui.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import kotlin.math.MathKt;

public final class RoundRectDrawable extends Drawable {

    public final Paint fillPaint = new Paint(5);
    public final Paint strokePaint = new Paint(5);
    public final Paint shadowPaint = new Paint(5);
    /**
     * Either list may be null, in which case its Paint keeps the colour it already has.
     */
    public ColorStateList fillColors;
    public ColorStateList strokeColors;
    public final Rect boundsRect = new Rect();
    public final RectF boundsF = new RectF();
    /**
     * The stroke is drawn only when this is above zero.
     */
    public float strokeWidth;
    /**
     * -1 means the radius is not set yet. The first draw replaces it with half the width and keeps
     * that value afterwards.
     */
    public float cornerRadius = -1;
    /**
     * The shadow is drawn only when this is above zero and shadowColor is non-zero.
     */
    public float shadowRadius;
    public int shadowColor;

    public RoundRectDrawable() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        int[] state = getState();
        updateColors(state);
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Returning true tells the Drawable framework that the look changed, so the drawable is
        // redrawn.
        boolean retVal = updateColors(state);
        return retVal;
    }

    @Override
    public boolean isStateful() {
        // Reports stateful if the base class says so or if either colour list varies with state.
        // Null lists count as not stateful.
        boolean stateful = super.isStateful();
        if (!stateful) {
            ColorStateList fill = this.fillColors;
            if (fill == null || !fill.isStateful()) {
                ColorStateList stroke = this.strokeColors;
                if (stroke == null || !stroke.isStateful()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A list assigned later takes effect at the next state change or the next direct call to this
     * method.
     */
    public boolean updateColors(int[] state) {
        boolean colorsChanged = false;
        ColorStateList fill = this.fillColors;
        if (fill != null) {
            int oldColor = fillPaint.getColor();
            // The current colour is the fallback, so a state the list does not cover leaves the
            // Paint as it is and counts as no change.
            int newColor = fill.getColorForState(state, oldColor);
            if (oldColor != newColor) {
                fillPaint.setColor(newColor);
                colorsChanged = true;
            }
        }

        ColorStateList stroke = this.strokeColors;
        if (stroke != null) {
            int oldColor = strokePaint.getColor();
            int newColor = stroke.getColorForState(state, oldColor);
            if (oldColor != newColor) {
                strokePaint.setColor(newColor);
                colorsChanged = true;
            }
        }

        return colorsChanged;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = this.boundsRect;
        // Copies the bounds into reused fields, so drawing allocates no new rectangles.
        this.copyBounds(bounds);
        RectF rect = this.boundsF;
        rect.set(bounds);
        if (this.cornerRadius == -1.0F) {
            this.cornerRadius = rect.width() / 2.0F;
        }

        // The radius is clamped to half the width; for example, cornerRadius 40 on a rect 60 wide
        // gives 30.
        float radius = Math.min(this.cornerRadius, rect.width() / 2.0F);
        // This is one dp in whole pixels from the system display metrics; for example, density
        // 2.75 rounds to 3.
        float inset = MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics()));

        boolean shadowDrawn = false;
        if (this.shadowRadius > 0.0F && this.shadowColor != 0) {
            shadowPaint.setColor(shadowColor);
            // The blur radius is shadowRadius plus the inset, capped at the corner radius, and the
            // shadow has no offset.
            shadowPaint.setShadowLayer(Math.min(shadowRadius + inset, radius), 0.0F, 0.0F, shadowColor);
            // Shrinks the shadow shape by the inset on every side, for example 3 px, which leaves
            // that margin for the blur.
            rect.inset(inset, inset);
            canvas.drawRoundRect(rect, radius, radius, shadowPaint);
            shadowDrawn = true;
        }

        // Undo the inset applied for the shadow before drawing fill and stroke.
        if (shadowDrawn) {
            rect.inset(-inset, -inset);
        }

        // Fill and stroke use the full rect without the inset, so the fill is drawn over the
        // shadow shape.
        canvas.drawRoundRect(rect, radius, radius, this.fillPaint);
        if (this.strokeWidth > 0.0F) {
            // The width is set on every draw, so a change to strokeWidth shows at the next draw.
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            canvas.drawRoundRect(rect, radius, radius, this.strokePaint);
        }

    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return -3;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }
}

/*
 * Draws a completion-item badge: a circle or rectangle in the kind's default background colour,
 * with the kind's display character centred on top. The text size is 14 scaled by the system
 * density. Alpha applies to both paints, while a colour filter applies only to the text.
 */
package ui.label;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import io.github.rosemoe.sora.lang.completion.CompletionItemKind;

public final class LabelDrawable extends Drawable {
    public final CompletionItemKind kind;
    public final Paint backgroundPaint;
    public final Paint textPaint;
    public final boolean circular;

    public LabelDrawable(CompletionItemKind kind, boolean circular) {
        super();
        this.kind = kind;
        this.circular = circular;
        var paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor((int) this.kind.getDefaultDisplayBackgroundColor());
        this.backgroundPaint = paint;
        Paint textPaint = new Paint();
        textPaint.setColor(-1);
        textPaint.setAntiAlias(true);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int textSize = 14;
        // Scales the size by density; for example, density 3 gives text 42 px high.
        textPaint.setTextSize(((float) metrics.density) * ((float) textSize));
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint = textPaint;
    }

    @Override
    public void draw(Canvas canvas) {
        // Right and bottom serve as width and height, so the shapes start at the canvas origin,
        // not at the bounds' left and top.
        float width = this.getBounds().right;
        float height = this.getBounds().bottom;
        if (this.circular) {
            // The circle's radius is half the width only; for example, bounds of 40x30 give radius
            // 20 centred at (20,15).
            canvas.drawCircle(width / (float) 2, height / (float) 2, width / (float) 2, this.backgroundPaint);
        } else {
            canvas.drawRect(0f, 0f, width, height, this.backgroundPaint);
        }

        canvas.save();
        // Moves the origin to the centre, so the centre-aligned text is drawn at x = 0.
        canvas.translate(width / (float) 2, height / (float) 2);
        Paint paint = this.textPaint;
        // Baseline that centers the text vertically around the origin.
        float baseline = (float) -(paint.descent() + paint.ascent()) / (float) 2;
        // For example, ascent -30 and descent 8 give baseline 11, which puts the glyph band from
        // -19 to 19 around the centre.
        canvas.drawText(this.kind.getDisplayChar(), 0.0f, baseline, paint);
        // Restores the untranslated canvas so that later drawing is not shifted.
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.backgroundPaint.setAlpha(alpha);
        this.textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the text is filtered; the background keeps its colour.
        this.textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return -1;
    }
}

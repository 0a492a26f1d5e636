/*
 * Slides one page bitmap over another that stays still, with a 40-pixel gradient shadow at the
 * moving edge, then finishes the turn with the shared scroller. For NEXT the first bitmap slides
 * left off the second; for other directions the second slides in from the left over the first.
 */
package app.reader.pageanim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.download.db.SqliteDownloadDao;

public final class ShadowPageAnim extends PageAnim {
    public final Rect leftRect;
    public final Rect rightRect;
    public final GradientDrawable shadowDrawable;

    public ShadowPageAnim(int width, int height, View view, int duration, SqliteDownloadDao downloadDao) {
        super(width, height, view, duration, downloadDao);
        this.leftRect = new Rect(0, 0, width, height);
        this.rightRect = new Rect(0, 0, width, height);
        // A left-to-right linear gradient over four colour ints, the last being 0, which is fully
        // transparent.
        this.shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{1140850688, 570425344, 352321536, 0});
        this.shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onDrawFrame(Canvas canvas) {
        Bitmap bitmap;
        int ordinal = this.direction.ordinal();
        int screenHeight = this.height;
        GradientDrawable gradientDrawable = this.shadowDrawable;
        int screenWidth = this.width;
        Rect rect = this.rightRect;
        Rect rect2 = this.leftRect;
        int i;
        switch (ordinal) {
            case 1:
                // i is the moving edge, capped at width. With width 1000, anchor 800 and touchX
                // 300 it is 500, so first's columns 500-1000 are drawn at 0-500 over the whole
                // second bitmap.
                i = (int) ((screenWidth - this.anchor) + this.touchX);
                if (i > screenWidth) {
                    i = screenWidth;
                }
                rect2.left = screenWidth - i;
                rect.right = i;
                canvas.drawBitmap(this.secondBitmap, 0.0f, 0.0f, (Paint) null);
                bitmap = this.firstBitmap;
                break;
            default:
                // Unlike NEXT, this offset is not clamped, so a touch left of the anchor yields a
                // negative i.
                i = (int) (this.touchX - this.anchor);
                rect2.left = screenWidth - i;
                rect.right = i;
                canvas.drawBitmap(this.firstBitmap, 0.0f, 0.0f, (Paint) null);
                bitmap = this.secondBitmap;
        }
        canvas.drawBitmap(bitmap, rect2, rect, (Paint) null);
        // The shadow spans i to i + 40 across the full height, just right of the moving edge.
        gradientDrawable.setBounds(i, 0, i + 40, screenHeight);
        gradientDrawable.draw(canvas);
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onDrawStatic(Canvas canvas) {
        if (this.reversed) {
            // While reversed, every static draw replaces secondBitmap with an RGB_565 copy of
            // firstBitmap, and reversed is not cleared here.
            this.secondBitmap = this.firstBitmap.copy(Bitmap.Config.RGB_565, true);
            canvas.drawBitmap(this.firstBitmap, 0.0f, 0.0f, (Paint) null);
        } else {
            canvas.drawBitmap(this.secondBitmap, 0.0f, 0.0f, (Paint) null);
        }
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onStartScroll() {
        int i = 0;
        switch (this.direction.ordinal()) {
            case 1:
                if (this.reversed) {
                    int i2 = (int) ((this.width - this.anchor) + this.touchX);
                    if (i2 > this.width) {
                        i2 = this.width;
                    }
                    i = this.width - i2;
                    break;
                }
                i = -((int) ((this.width - this.anchor) + this.touchX));
                break;
            default:
                if (!this.reversed) {
                    // Moves to the right edge by width + (anchor - touchX), e.g. 1000 + (200 -
                    // 500) = 700.
                    i = (this.width + ((int) (this.anchor - this.touchX)));
                    break;
                }
                i = -((int) Math.abs(this.touchX - this.anchor));
        }
        this.scroller.startScroll((int) this.touchX, 0, i, 0, (this.duration * Math.abs(i)) / this.width);
    }
}

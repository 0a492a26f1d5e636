/*
 * Cross-fades between two page bitmaps while a page is dragged, then animates the rest of the turn
 * with the shared scroller. During a drag the second bitmap is drawn opaque, and the first is
 * drawn over it with an alpha that falls as the drag distance grows. When idle, one bitmap is
 * drawn whole, picked by the reversed flag.
 */
package app.reader.pageanim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.download.db.SqliteDownloadDao;

public final class FadePageAnim extends PageAnim {
    public final Paint fadePaint = new Paint();

    public FadePageAnim(int width, int height, View view, int duration, SqliteDownloadDao downloadDao) {
        super(width, height, view, duration, downloadDao);
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onDrawFrame(Canvas canvas) {
        float clamp;
        int ordinal = this.direction.ordinal();
        Paint paint = this.fadePaint;
        int screenWidth = this.width;
        float alpha;
        // Ordinal 1 is NEXT, whose drag is measured leftward as anchor - touchX; other directions
        // measure touchX - anchor. With width 1000, anchor 800 and touchX 300 on NEXT, alpha is
        // 255 - 0.5 * 255 = 127.5, stored as 127.
        if (ordinal != 1) {
            alpha = 255.0f - ((this.touchX - this.anchor) / screenWidth) * 255.0f;
            // Clamps alpha to 0-255 when the drag exceeds the width or runs the opposite way.
            if (alpha < 0.0f) {
                clamp = 0.0f;
            } else {
                clamp = alpha;
                if (alpha > 255.0f) {
                    clamp = 255.0f;
                }
            }
            paint.setAlpha((int) clamp);
            canvas.drawBitmap(secondBitmap, 0.0f, 0.0f, (Paint) null);
            canvas.drawBitmap(firstBitmap, 0.0f, 0.0f, paint);
        } else {
            alpha = 255.0f - (((this.anchor - this.touchX) / screenWidth) * 255.0f);
            if (alpha < 0.0f) {
                clamp = 0.0f;
            } else {
                clamp = alpha;
                if (alpha > 255.0f) {
                    clamp = 255.0f;
                }
            }
            paint.setAlpha((int) clamp);
            canvas.drawBitmap(secondBitmap, 0.0f, 0.0f, (Paint) null);
            canvas.drawBitmap(firstBitmap, 0.0f, 0.0f, paint);
        }
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onDrawStatic(Canvas canvas) {
        if (this.reversed) {
            canvas.drawBitmap(firstBitmap, 0.0f, 0.0f, (Paint) null);
        } else {
            canvas.drawBitmap(secondBitmap, 0.0f, 0.0f, (Paint) null);
        }
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onStartScroll() {
        int cx;
        switch (this.direction.ordinal()) {
            case 1:
                if (this.reversed) {
                    int x1 = (int) ((this.width - this.anchor) + this.touchX);
                    if (x1 > this.width) {
                        x1 = this.width;
                    }
                    cx = this.width - x1;
                    break;
                } else {
                    cx = -((int) ((this.width - this.anchor) + this.touchX));
                    break;
                }
            default:
                if (this.reversed) {
                    cx = -((int) Math.abs(this.touchX - this.anchor));
                } else {
                    cx = (int) (this.width - (this.touchX - this.anchor));
                }
        }
        // Scroll time is duration scaled by abs(cx) / width, so width must be nonzero. In the
        // example above, a non-reversed NEXT gives cx = -(1000 - 800 + 300) = -500, which takes
        // half the duration. Reversed, x1 = 500 and cx = 500.
        this.scroller.startScroll((int) this.touchX, 0, cx, 0, (this.duration * Math.abs(cx)) / this.width);
    }
}

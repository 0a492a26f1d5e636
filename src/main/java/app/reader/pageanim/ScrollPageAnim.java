/*
 * Slides two page bitmaps side by side as a page is dragged, then finishes the turn with the
 * shared scroller. While scrolling, each frame copies matching strips of both bitmaps through four
 * reused rectangles; when idle, one bitmap is drawn whole. With the background-lock setting on,
 * both bitmaps are alpha bitmaps and are cleared to transparent before being handed out for
 * drawing.
 */
package app.reader.pageanim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.qualeren.telvino.five.TelviNo;

import app.download.db.SqliteDownloadDao;

public final class ScrollPageAnim extends PageAnim {
    /**
     * Each frame rewrites only the edges it moves. The other edges keep the full-screen values set
     * in the constructor, so these rects carry over from frame to frame.
     */
    public final Rect leftRect;
    public final Rect rightRect;
    public final Rect upperRect;
    public final Rect lowerRect;

    public ScrollPageAnim(int width, int height, View view, int duration, SqliteDownloadDao downloadDao) {
        super(width, height, view, duration, downloadDao);
        this.leftRect = new Rect(0, 0, width, height);
        this.rightRect = new Rect(0, 0, width, height);
        this.upperRect = new Rect(0, 0, width, height);
        this.lowerRect = new Rect(0, 0, width, height);
        // ARGB_8888 keeps an alpha channel, which clearBitmap relies on to produce transparency.
        if (TelviNo.readConfig.getLockBackgroundImageNotScroll()) {
            this.firstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.secondBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Writes zeros over a width by height area, which makes each pixel transparent on an alpha
     * bitmap. A null bitmap is skipped, and an area larger than the bitmap makes setPixels throw.
     */
    public static void clearBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return;
        }
        int[] iArr = new int[(width * height)];
        for (int i = 0; i < height; i++) {
            for (int i2 = 0; i2 < width; i2++) {
                iArr[(i * width) + i2] = 0;
            }
        }
        bitmap.setPixels(iArr, 0, width, 0, 0, width, height);
    }

    @Override // app.reader.pageanim.PageAnim
    public final void drawPage(Canvas canvas) {
        if (this.scrolling) {
            onDrawFrame(canvas);
            return;
        }
        // A reversed turn ends with secondBitmap replaced by a copy of firstBitmap and reversed
        // cleared, so onDrawStatic below draws that copy. The copy keeps alpha only under the lock
        // setting.
        if (this.reversed) {
            this.secondBitmap = this.firstBitmap.copy(TelviNo.readConfig.getLockBackgroundImageNotScroll() ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565, true);
            this.reversed = false;
        }
        onDrawStatic(canvas);
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onDrawFrame(Canvas canvas) {
        int ordinal = this.direction.ordinal();
        Rect rect = this.lowerRect;
        Rect rect2 = this.upperRect;
        int i = this.width;
        Rect rect3 = this.rightRect;
        Rect rect4 = this.leftRect;
        switch (ordinal) {
            // NEXT: i3 is the width still showing, capped at width. With width 1000, anchor 800
            // and touchX 300, i3 = 500, so first's columns 500-1000 land at 0-500 and second's
            // columns 0-500 land at 500-1000.
            case 1:
                int i3 = (int) ((this.width - this.anchor) + this.touchX);
                if (i3 > i) {
                    i3 = i;
                }
                rect4.left = i - i3;
                rect3.right = i3;
                rect2.right = i - i3;
                rect.left = i3;
                canvas.drawBitmap(this.secondBitmap, rect2, rect, (Paint) null);
                canvas.drawBitmap(this.firstBitmap, rect4, rect3, (Paint) null);
                return;
            default:
                int i2 = (int) (this.touchX - this.anchor);
                // Dragging back past the anchor moves the anchor to the finger, so the offset
                // restarts from 0 instead of going negative.
                if (i2 < 0) {
                    this.anchor = this.touchX;
                    i2 = 0;
                }
                rect4.left = i - i2;
                rect3.right = i2;
                rect2.right = i - i2;
                rect.left = i2;
                canvas.drawBitmap(this.firstBitmap, rect2, rect, (Paint) null);
                canvas.drawBitmap(this.secondBitmap, rect4, rect3, (Paint) null);
        }
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onDrawStatic(Canvas canvas) {
        Canvas canvas2 = canvas;
        if (this.reversed) {
            canvas2.drawBitmap(this.firstBitmap, 0.0f, 0.0f, (Paint) null);
        } else {
            canvas2.drawBitmap(this.secondBitmap, 0.0f, 0.0f, (Paint) null);
        }
    }

    @Override // app.reader.pageanim.PageAnim
    public final Bitmap getCurrentBitmap() {
        // Both getters return secondBitmap, cleared first under the lock setting, so callers draw
        // onto transparent pixels.
        if (TelviNo.readConfig.getLockBackgroundImageNotScroll()) {
            clearBitmap(this.secondBitmap, this.width, this.height);
        }
        return this.secondBitmap;
    }

    @Override // app.reader.pageanim.PageAnim
    public final Bitmap getNextBitmap() {
        if (TelviNo.readConfig.getLockBackgroundImageNotScroll()) {
            clearBitmap(this.secondBitmap, this.width, this.height);
        }
        return this.secondBitmap;
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onStartScroll() {
        int cx;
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
                if (this.reversed) {
                    cx = -((int) Math.abs(this.touchX - this.anchor));
                } else {
                    cx = (int) (this.width - (this.touchX - this.anchor));
                }
                i = cx;
        }
        // Uses the same distance and time rule as the other animations: time is duration scaled by
        // abs(i) / width.
        this.scroller.startScroll((int) this.touchX, 0, i, 0, (this.duration * Math.abs(i)) / this.width);
    }
}

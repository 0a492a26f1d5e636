/*
 * Slides both page buffers along y. onDrawFrame splits the screen at dis, derived from the touch
 * and start y, and draws the matching slices of the leaving and arriving page. onStartScroll runs
 * the touch y to where dis reaches its end value, or back to the start. isVertical makes the base
 * class read y and height and pick UP or DOWN.
 */
package app.reader.pageanim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import app.download.db.SqliteDownloadDao;

/**
 * Slides the pages up and down together: an upward drag brings the next page in from below, a
 * downward drag the previous page from above.
 */
public final class VerticalPageAnim extends PageAnim {
    /**
     * Source and destination slices for the leaving page (firstBitmap) and the arriving page; they
     * are reset on every frame.
     */
    public final Rect srcRect;
    public final Rect dstRect;
    public final Rect nextSrcRect;
    public final Rect nextDstRect;

    public VerticalPageAnim(int width, int height, View view, int duration, SqliteDownloadDao downloadDao) {
        super(width, height, view, duration, downloadDao);
        this.srcRect = new Rect(0, 0, width, height);
        this.dstRect = new Rect(0, 0, width, height);
        this.nextSrcRect = new Rect(0, 0, width, height);
        this.nextDstRect = new Rect(0, 0, width, height);
    }

    @Override
    protected boolean isVertical() {
        return true;
    }

    @Override
    public final void onDrawFrame(Canvas canvas) {
        if (this.direction == PageDirection.UP || this.direction == PageDirection.NEXT) {
            // dis is the part of the leaving page still on screen, at the top
            int dis = (int) ((this.height - this.anchorY) + this.touchY);
            if (dis > this.height) {
                dis = this.height;
            }
            if (dis < 0) {
                dis = 0;
            }
            this.srcRect.set(0, this.height - dis, this.width, this.height);
            this.dstRect.set(0, 0, this.width, dis);
            this.nextSrcRect.set(0, 0, this.width, this.height - dis);
            this.nextDstRect.set(0, dis, this.width, this.height);
            canvas.drawBitmap(this.secondBitmap, this.nextSrcRect, this.nextDstRect, (Paint) null);
            canvas.drawBitmap(this.firstBitmap, this.srcRect, this.dstRect, (Paint) null);
        } else {
            // dis is the part of the arriving page shown from the top
            int dis = (int) (this.touchY - this.anchorY);
            if (dis < 0) {
                // Dragging above the start moves the start point up, so the reveal restarts from
                // the finger's new position.
                this.anchorY = this.touchY;
                dis = 0;
            }
            if (dis > this.height) {
                dis = this.height;
            }
            this.nextSrcRect.set(0, this.height - dis, this.width, this.height);
            this.nextDstRect.set(0, 0, this.width, dis);
            this.srcRect.set(0, 0, this.width, this.height - dis);
            this.dstRect.set(0, dis, this.width, this.height);
            canvas.drawBitmap(this.firstBitmap, this.srcRect, this.dstRect, (Paint) null);
            canvas.drawBitmap(this.secondBitmap, this.nextSrcRect, this.nextDstRect, (Paint) null);
        }
    }

    @Override
    public final void onDrawStatic(Canvas canvas) {
        canvas.drawBitmap(this.reversed ? this.firstBitmap : this.secondBitmap, 0.0f, 0.0f, (Paint) null);
    }

    @Override
    public final void onStartScroll() {
        int dy;
        if (this.direction == PageDirection.UP || this.direction == PageDirection.NEXT) {
            if (this.reversed) {
                int dis = (int) ((this.height - this.anchorY) + this.touchY);
                if (dis > this.height) {
                    dis = this.height;
                }
                dy = this.height - dis;
            } else {
                // Ends where dis is 0; e.g. from anchorY 1800 at touchY 1000, dy -1200 takes
                // touchY to -200 in 1200/2000 of duration.
                dy = -((int) ((this.height - this.anchorY) + this.touchY));
            }
        } else if (this.reversed) {
            // Goes back to anchorY, where dis is 0 and only the old page shows.
            dy = -((int) Math.abs(this.touchY - this.anchorY));
        } else {
            dy = (int) (this.height - (this.touchY - this.anchorY));
        }
        this.scroller.startScroll(0, (int) this.touchY, 0, dy, (this.duration * Math.abs(dy)) / this.height);
    }
}

/*
 * Cross-fades between the two page buffers as the finger drags horizontally. onDrawFrame turns the
 * touch point into a 0..1 progress and an alpha. onStartScroll runs the touch point with the
 * scroller either to the end or back to the anchor. onDrawStatic then shows the resulting page.
 */
package app.reader.pageanim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.download.db.SqliteDownloadDao;

/**
 * Fades through the background: the leaving page fades out over the first half of the drag and
 * the arriving page fades in over the second half.
 */
public final class FadePageAnim2 extends PageAnim {
    public final Paint fadePaint = new Paint();

    public FadePageAnim2(int width, int height, View view, int duration, SqliteDownloadDao downloadDao) {
        super(width, height, view, duration, downloadDao);
    }

    @Override
    public final void onDrawFrame(Canvas canvas) {
        // Progress is the share of the width dragged toward the turn; e.g. width 1000, anchor 900
        // and touchX 650 on NEXT give 0.25, so the leaving page is drawn at alpha 127.
        float progress = this.direction == PageDirection.NEXT
                ? (this.anchor - this.touchX) / this.width
                : (this.touchX - this.anchor) / this.width;
        if (progress < 0.0f) {
            progress = 0.0f;
        }
        if (progress > 1.0f) {
            progress = 1.0f;
        }
        // The view has already painted the page background under the pages
        if (progress < 0.5f) {
            this.fadePaint.setAlpha((int) ((1.0f - progress * 2.0f) * 255.0f));
            canvas.drawBitmap(this.firstBitmap, 0.0f, 0.0f, this.fadePaint);
        } else {
            this.fadePaint.setAlpha((int) ((progress * 2.0f - 1.0f) * 255.0f));
            canvas.drawBitmap(this.secondBitmap, 0.0f, 0.0f, this.fadePaint);
        }
    }

    @Override
    public final void onDrawStatic(Canvas canvas) {
        canvas.drawBitmap(this.reversed ? this.firstBitmap : this.secondBitmap, 0.0f, 0.0f, (Paint) null);
    }

    @Override
    public final void onStartScroll() {
        int dx;
        if (this.direction == PageDirection.NEXT) {
            if (this.reversed) {
                int x1 = (int) ((this.width - this.anchor) + this.touchX);
                if (x1 > this.width) {
                    x1 = this.width;
                }
                dx = this.width - x1;
            } else {
                dx = -((int) ((this.width - this.anchor) + this.touchX));
            }
        } else if (this.reversed) {
            dx = -((int) Math.abs(this.touchX - this.anchor));
        } else {
            dx = (int) (this.width - (this.touchX - this.anchor));
        }
        // dx takes touchX to where progress is 1 when finishing, or 0 when taken back; e.g. NEXT
        // from anchor 900 at touchX 400 scrolls by -500 to -100 and takes half of duration.
        this.scroller.startScroll((int) this.touchX, 0, dx, 0, (this.duration * Math.abs(dx)) / this.width);
    }
}

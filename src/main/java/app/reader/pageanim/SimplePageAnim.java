/*
 * Turns pages with no animation: frames and static draws both show one whole bitmap, the first
 * when reversed and the second otherwise.
 */
package app.reader.pageanim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.download.db.SqliteDownloadDao;

public final class SimplePageAnim extends PageAnim {
    public SimplePageAnim(int width, int height, View view, SqliteDownloadDao downloadDao) {
        // Duration 0 makes every scroll started below take 0 ms.
        super(width, height, view, 0, downloadDao);
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onDrawFrame(Canvas canvas) {
        // Draws the same image as onDrawStatic, so no partial page appears mid-turn.
        canvas.drawBitmap((this.reversed) ? this.firstBitmap : this.secondBitmap, 0.0f, 0.0f, (Paint) null);
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onDrawStatic(Canvas canvas) {
        Canvas canvas2 = canvas;
        canvas2.drawBitmap((this.reversed) ? this.firstBitmap : this.secondBitmap, 0.0f, 0.0f, (Paint) null);
    }

    @Override // app.reader.pageanim.PageAnim
    public final void onStartScroll() {
        int i;
        switch (this.direction.ordinal()) {
            case 1:
                if (this.reversed) {
                    int i2 = (int) ((this.width - this.anchor) + this.touchX);
                    if (i2 > this.width) {
                        i2 = this.width;
                    }
                    i = this.width - i2;
                    break;
                } else {
                    i = -((int) ((this.width - this.anchor) + this.touchX));
                    break;
                }
            default:
                if (this.reversed) {
                    i = -((int) Math.abs(this.touchX - this.anchor));
                } else {
                    i = (int) (this.width - (this.touchX - this.anchor));
                }
                break;
        }
        // The distance follows the same rule as the other animations, so the scroller ends where
        // they would. The time is 0 * abs(i) / width = 0, and width must be nonzero.
        this.scroller.startScroll((int) this.touchX, 0, i, 0, (this.duration * Math.abs(i)) / this.width);
    }
}

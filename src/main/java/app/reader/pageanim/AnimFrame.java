/*
 * Pairs a page bitmap with the y of its top edge, which HorizontalPageAnim shifts while scrolling.
 */
package app.reader.pageanim;

import android.graphics.Bitmap;

/**
 * One page bitmap of the continuous scroll and its top edge on screen.
 */
public final class AnimFrame {
    public final Bitmap bitmap;
    public float top;

    public AnimFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

/*
 * A mutable cache slot: state and bitmap are public and non-final, so one entry can move from
 * loading to loaded in place.
 */
package app.reader2;

import android.graphics.Bitmap;

/**
 * A cached image state: 0 loading, 1 loaded (bitmap set), anything else failed.
 */
public final class ImageEntry {
    public Integer state;
    public Bitmap bitmap;

    public ImageEntry(int state, Bitmap bitmap) {
        this.state = state;
        this.bitmap = bitmap;
    }
}

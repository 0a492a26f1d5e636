/*
 * Turns taps on a ZoomRecyclerView into zoom changes or reader control toggles, reading and
 * setting the view's scale state directly; the view runs the animation itself through
 * animateScale.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.qualeren.telvino.five.ui.comic.ReadComicActivity;
import com.qualeren.telvino.five.widgets.ZoomRecyclerView;

/**
 * Taps on a ZoomRecyclerView (kind 2): a double tap zooms in to the maximum around the tap, or back
 * to 1 when zoomed; a single tap shows or hides the reader's controls.
 */
public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomRecyclerView view;
    public final int kind;

    public ZoomGestureListener(ZoomRecyclerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Scale 1.5 animates back to 1; at 1 or below, the tap point becomes the scale centre
        // first, then the zoom runs up to the view's maximum.
        if (view.getMScaleFactor() > 1.0f) {
            view.animateScale(view.getMScaleFactor(), 1.0f);
        } else {
            view.setMScaleCenterX(e.getX());
            view.setMScaleCenterY(e.getY());
            view.animateScale(view.getMScaleFactor(), view.getMMaxScaleFactor());
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Any other listener gets false, leaving the tap unhandled.
        if (view.getMOnComicListener() instanceof ReadComicActivity) {
            ((ReadComicActivity) view.getMOnComicListener()).toggleControls();
            return true;
        }
        return false;
    }
}

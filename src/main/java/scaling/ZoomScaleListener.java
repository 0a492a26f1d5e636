/*
 * Applies pinch gestures to a ZoomRecyclerView by writing its scale, centre, translation limits
 * and translation, then invalidating it. setScaling brackets the gesture, true at begin and false
 * at end, and the spring-back animation starts only after the flag is cleared.
 */
package scaling;

import android.view.ScaleGestureDetector;

import com.qualeren.telvino.five.widgets.ZoomRecyclerView;

/**
 * Pinch zoom of a ZoomRecyclerView (kind 1): the scale follows the pinch within the view's limits
 * around the pinch centre; a pinch that ends below scale 1 springs back to 1.
 */
public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomRecyclerView view;
    public final int kind;

    public ZoomScaleListener(ZoomRecyclerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setScaling(true);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float oldScale = view.getMScaleFactor();
        float newScale = oldScale * detector.getScaleFactor();
        // With limits 0.5 to 3, a scale of 2.5 pinched by 1.6 gives 4, stored as 3.
        newScale = Math.max(view.getMMinScaleFactor(), Math.min(newScale, view.getMMaxScaleFactor()));
        view.setMScaleCenterX(detector.getFocusX());
        view.setMScaleCenterY(detector.getFocusY());
        // The limits are negative once zoomed: width 1000 at scale 2 gives -1000.
        view.setMMaxTranX(view.getMViewWidth() - view.getMViewWidth() * newScale);
        view.setMMaxTranY(view.getMViewHeight() - view.getMViewHeight() * newScale);
        // The point under the pinch centre stays where it is
        float change = newScale - oldScale;
        view.setMScaleFactor(newScale);
        // With focus x 200 and a change of 0.5, tranX moves by -100 before the view clamps it.
        float[] xy = view.clampTranslation(view.getMTranX() - detector.getFocusX() * change,
                view.getMTranY() - detector.getFocusY() * change);
        view.setMTranX(xy[0]);
        view.setMTranY(xy[1]);
        view.invalidate();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        view.setScaling(false);
        if (view.getMScaleFactor() < 1.0f) {
            view.animateScale(view.getMScaleFactor(), 1.0f);
        }
    }
}

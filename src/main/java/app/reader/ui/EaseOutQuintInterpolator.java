/*
 * Eases out with 1 − (1 − t)^5; for example, t = 0.5 gives 0.96875.
 */
package app.reader.ui;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        float f = 1 - t;
        return 1 - f * f * f * f * f;
    }
}

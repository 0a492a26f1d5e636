/*
 * Cross-fades from the drawable a TransitionView currently shows to the result's drawable.
 * transition builds a Coil CrossfadeDrawable with the request's scale and the configured duration.
 * It then hands the drawable to the target through onSuccess or onError, depending on the kind of
 * result. CrossFadeFactory creates these only for successful loads not read from the memory cache.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import coil.drawable.CrossfadeDrawable;
import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;
import coil.size.Scale;
import coil.transition.Transition;

public final class CrossFadeTransition implements Transition {
    public final int duration;
    public final TransitionView target;
    public final ImageResult request;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(
            TransitionView target,
            ImageResult drawable,
            int durationMillis,
            boolean crossFadeEnabled) {
        this.target = target;
        this.request = drawable;
        this.duration = durationMillis;
        this.crossFadeEnabled = crossFadeEnabled;
        // A duration of 0 or less throws IllegalArgumentException after the fields are set.
        boolean cond = durationMillis > 0;

        if (cond) {
            return;
        }
        String message = "durationMillis must be > 0.".toString();
        throw new IllegalArgumentException(message);
    }

    @Override
    public final void transition() {
        ImageResult request = this.request;
        TransitionView transitionView = target;
        Drawable start = transitionView.getDrawable();
        Drawable end = request.getDrawable();
        Scale placeholderId = request.getRequest().getScale();
        int duration = this.duration;

        // The start drawable is faded out unless the image came from memory.
        boolean fadeStart;
        // fadeStart is false only for a SuccessResult whose placeholder was cached; errors and all
        // other successes fade the start drawable out.
        if (request instanceof SuccessResult) {
            if (((SuccessResult) request).isPlaceholderCached()) {
                fadeStart = false;
            } else {
                fadeStart = true;
            }
        } else {
            fadeStart = true;
        }

        // crossFadeEnabled is passed as the drawable's last constructor argument; from
        // CrossFadeFactory it is always false.
        CrossfadeDrawable localdrawable = new CrossfadeDrawable(start, end, placeholderId, duration, fadeStart, crossFadeEnabled);
        // Only image and fallback targets receive the drawable: image targets through onSuccess,
        // fallback targets through onError. For any other target the drawable is built but never
        // delivered.
        if(request instanceof SuccessResult){
            transitionView.onSuccess(localdrawable);
        }else if(request instanceof ErrorResult){
            transitionView.onError(localdrawable);
        }
    }
}

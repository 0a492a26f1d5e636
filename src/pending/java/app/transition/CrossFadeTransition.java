package app.transition;

import android.graphics.drawable.Drawable;

import app.fade.CrossFadeDrawable;
import app.request.FallbackTarget;
import app.request.ImageTarget;
import app.request.Target;

/**
 * Fades from the view's current drawable to the target's drawable over a fixed, strictly positive
 * duration.
 */
public final class CrossFadeTransition implements Transition {
    public final int duration;
    public final TransitionView target;
    public final Target request;
    public final boolean crossFadeEnabled;

    /**
     * The parameter named drawable is the request target. A zero or negative duration throws
     * IllegalArgumentException.
     */
    public CrossFadeTransition(
            TransitionView target,
            Target drawable,
            int durationMillis,
            boolean crossFadeEnabled) {
        this.target = target;
        this.request = drawable;
        this.duration = durationMillis;
        this.crossFadeEnabled = crossFadeEnabled;
        boolean cond = durationMillis > 0;

        if (cond) {
            return;
        }
        String message = "durationMillis must be > 0.".toString();
        throw new IllegalArgumentException(message);
    }

    @Override
    public final void transition() {
        Target request = this.request;
        TransitionView transitionView = target;
        Drawable start = transitionView.getDrawable();
        Drawable end = request.getDrawable();
        int placeholderId = request.getOptions().placeholderId;
        int duration = this.duration;

        // The start drawable is faded out unless the image came from memory.
        boolean fadeStart;
        if (request instanceof ImageTarget) {
            if (((ImageTarget) request).fromMemory) {
                fadeStart = false;
            } else {
                fadeStart = true;
            }
        } else {
            fadeStart = true;
        }

        CrossFadeDrawable localdrawable = new CrossFadeDrawable(start, end, placeholderId, duration, fadeStart, crossFadeEnabled);
        // Only image and fallback targets receive the drawable: image targets through onStart,
        // fallback targets through onSuccess. For any other target the drawable is built but never
        // delivered.
        if(request instanceof ImageTarget){
            transitionView.onStart(localdrawable);
        }else if(request instanceof FallbackTarget){
            transitionView.onSuccess(localdrawable);
        }
    }
}

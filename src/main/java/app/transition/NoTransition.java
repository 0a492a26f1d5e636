package app.transition;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;
import coil.transition.Transition;

public final class NoTransition implements Transition {
    public final TransitionView target;
    public final ImageResult request;


    public NoTransition(TransitionView target, ImageResult drawable) {
        this.target = target;
        this.request = drawable;
    }

    /**
     * Applies the result without animation. Image targets get their drawable through onSuccess,
     * and fallback targets get their drawable through onError. Other targets get nothing.
     */
    @Override
    public final void transition() {
        ImageResult request = this.request;
        if (request instanceof SuccessResult) {
            target.onSuccess(((SuccessResult) request).getDrawable());
        } else if (request instanceof ErrorResult) {
            target.onError(request.getDrawable());
        }
    }
}

package app.transition;

import app.request.FallbackTarget;
import app.request.ImageTarget;
import app.request.Target;

public final class NoTransition implements Transition {
    public final TransitionView target;
    public final Target request;


    public NoTransition(TransitionView target, Target drawable) {
        this.target = target;
        this.request = drawable;
    }

    /**
     * Applies the result without animation. Image targets get their placeholder through onStart,
     * and fallback targets get their drawable through onSuccess. Other targets get nothing.
     */
    @Override
    public final void transition() {
        Target request = this.request;
        if (request instanceof ImageTarget) {
            target.onStart(((ImageTarget) request).placeholder);
        } else if (request instanceof FallbackTarget) {
            target.onSuccess(request.getDrawable());
        }
    }
}

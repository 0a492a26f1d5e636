/*
 * Always builds a NoTransition; all instances are equal and share one hash code.
 */
package app.transition;

import coil.request.ImageResult;
import coil.transition.Transition;

/** A factory that applies no transition. */
public final class NoTransitionFactory implements TransitionFactory {
    @Override
    public final Transition build(TransitionView target, ImageResult request) {
        return new NoTransition(target, request);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof NoTransitionFactory;
    }

    @Override
    public final int hashCode() {
        // Using the class object's hash keeps hashCode consistent with equals, which accepts any
        // NoTransitionFactory.
        return NoTransitionFactory.class.hashCode();
    }
}

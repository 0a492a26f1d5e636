package app.transition;

import app.request.Target;

/** A factory that applies no transition. */
public final class NoTransitionFactory implements TransitionFactory {
    @Override
    public final Transition build(TransitionView target, Target request) {
        return new NoTransition(target, request);
    }

    /**
     * All instances are equal and share one hash code, so any instance can stand in for another.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof NoTransitionFactory;
    }

    @Override
    public final int hashCode() {
        return NoTransitionFactory.class.hashCode();
    }
}

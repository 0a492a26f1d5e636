package app.transition;

import coil.request.ImageResult;
import coil.transition.Transition;

/** A factory to construct {@link Transition} implementations for {@link TransitionView} targets. */
public interface TransitionFactory {

    /**
     * This is a shared instance. Interface fields are implicitly static and final, so every caller
     * gets the same factory.
     */
    public static NoTransitionFactory noTransitionFactory = new NoTransitionFactory();

    /**
     * Factory method for {@link Transition}.
     *
     * @param target The view holding the current drawable.
     * @param drawable The result to transition to.
     */
    public Transition build(TransitionView target, ImageResult drawable);
}

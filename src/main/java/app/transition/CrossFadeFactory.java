/*
 * Builds Coil transitions for a TransitionView. Successful loads not served from the memory cache
 * get a CrossFadeTransition with the configured duration, and memory-cache hits and every other
 * result get a NoTransition. Factories with the same duration are equal.
 */
package app.transition;

import coil.decode.DataSource;
import coil.request.ImageResult;
import coil.request.SuccessResult;
import coil.transition.Transition;

/**
 * A factory for creating cross-fade transitions.
 */
public final class CrossFadeFactory implements TransitionFactory {
    public final int duration;
    public final boolean crossFadeEnabled;

    /**
     * Constructor.
     *
     * @param durationMillis the duration of the cross-fade transition.
     */
    public CrossFadeFactory(int durationMillis) {
        this.duration = durationMillis;
        // Always false here; it is passed through to each CrossFadeTransition and takes part in
        // equals and hashCode.
        this.crossFadeEnabled = false;
        // Fields are assigned before validation; a duration of 0 or less throws
        // IllegalArgumentException.
        if ((duration > 0)) {
            return;
        }
        String message = "durationMillis must be > 0.".toString();
        throw new IllegalArgumentException(message);
    }

    @Override
    public final Transition build(TransitionView target, ImageResult request) {
        // Only image results that were not served from memory get a cross-fade.
        if (!(request instanceof SuccessResult)
                || ((SuccessResult) request).getDataSource() == DataSource.MEMORY_CACHE) {
            return new NoTransition(target, request);
        }
        return new CrossFadeTransition(target, request, duration, crossFadeEnabled);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CrossFadeFactory)) return false;

        CrossFadeFactory that = (CrossFadeFactory) other;
        if (duration != that.duration) return false;
        if (crossFadeEnabled != that.crossFadeEnabled) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = duration;
        // Boolean.hashCode(false) is 1237, so a 300 ms factory hashes to 300 * 31 + 1237 = 10537.
        result = 31 * result + Boolean.hashCode(crossFadeEnabled);
        return result;
    }
}

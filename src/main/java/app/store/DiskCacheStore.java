/*
 * Builds a two-layer TransitionDrawable from the view's drawable and the new one, starts its fade,
 * installs it on the view and always returns true. current must be a Drawable, or the cast throws.
 */
package app.store;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.request.transition.Transition.ViewAdapter;

import app.cache2.CacheStore;

/**
 * The cross-fade from the view's current drawable (transparent when it has none) to the new one,
 * over duration milliseconds.
 */
public final class DiskCacheStore implements CacheStore {
    public final int duration;
    public final boolean crossFadeEnabled;

    public DiskCacheStore(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean contains(Object current, ViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        if (previous == null) {
            // TransitionDrawable needs both layers, so a missing old drawable is replaced by a
            // transparent one.
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, (Drawable) current});
        // With cross-fade off, the old layer stays opaque under the new one as it fades in; with
        // cross-fade on, the old layer fades out.
        transitionDrawable.setCrossFadeEnabled(this.crossFadeEnabled);
        transitionDrawable.startTransition(this.duration);
        adapter.setDrawable(transitionDrawable);
        return true;
    }
}

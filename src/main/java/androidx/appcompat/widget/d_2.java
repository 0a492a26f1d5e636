/*
 * Sets a ZoomRecyclerView's scaling flag for the length of a zoom animation: true when the
 * animation starts and false when it ends. Other kinds do nothing.
 */
package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qualeren.telvino.five.widgets.ZoomRecyclerView;

/**
 * The app's merged animator listener (owner, kind). Kind 4: a ZoomRecyclerView's zoom animation;
 * panning is held off while it runs.
 */
public final class d_2 extends AnimatorListenerAdapter {
    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 4) {
            ((ZoomRecyclerView) owner).setScaling(true);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled zoom still clears the
        // flag.
        if (kind == 4) {
            ((ZoomRecyclerView) owner).setScaling(false);
        }
    }
}

/*
 * Animation listener that acts only when an animation starts: for kind 2 it makes its owner
 * visible if that owner is a View. Other kinds and other owners, null included, are ignored, and
 * end and repeat do nothing.
 */
package androidx.swiperefreshlayout.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Synthetic animation listener (owner, kind). Kind 2: a show animation; the owner, when a View, is
 * made visible when it starts (AppDataUtils.showView passes no owner, its view is already visible).
 */
public final class f_2 implements Animation.AnimationListener {
    private final Object owner;
    private final int kind;

    public f_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (kind == 2 && owner instanceof View) {
            ((View) owner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

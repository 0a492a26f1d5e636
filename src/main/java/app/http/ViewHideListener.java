/*
 * When an animation ends, sets view to GONE (8) if hideOnEnd is true, or to INVISIBLE (4)
 * otherwise. Start and repeat events are ignored.
 */
package app.http;

import android.view.View;
import android.view.animation.Animation;

public final class ViewHideListener implements Animation.AnimationListener {

    public final View view;

    public final boolean hideOnEnd;

    public ViewHideListener(View view, boolean hide) {
        this.view = view;
        this.hideOnEnd = hide;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        int visibility;
        View target = this.view;
        if (this.hideOnEnd) {
            // INVISIBLE keeps the view's layout space, while GONE releases it.
            visibility = 8;
        } else {
            visibility = 4;
        }
        target.setVisibility(visibility);
    }
}

/*
 * When an animation ends, sets view to GONE (8) if hideOnEnd is true or to INVISIBLE (4)
 * otherwise, then runs onEnd if one was given. Start and repeat events are ignored.
 */
package app.http;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class VisibilityThenRunListener implements Animation.AnimationListener {

    public final View view;

    public final boolean hideOnEnd;

    public final Function0 onEnd;

    public VisibilityThenRunListener(View view, boolean hide, Function0 onEnd) {
        this.view = view;
        this.hideOnEnd = hide;
        this.onEnd = onEnd;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        int visibility;
        View target = this.view;
        if (this.hideOnEnd) {
            visibility = 8;
        } else {
            visibility = 4;
        }
        target.setVisibility(visibility);
        // Visibility is set before onEnd runs, so the callback already sees the view hidden; a
        // null onEnd is skipped.
        Function0 callback = this.onEnd;
        if (callback != null) {
            callback.invoke();
        }
    }
}

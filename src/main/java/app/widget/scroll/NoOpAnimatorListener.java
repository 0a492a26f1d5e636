/*
 * AnimatorListenerAdapter with no overrides, so every animation callback does nothing.
 */
package app.widget.scroll;

import android.animation.AnimatorListenerAdapter;

public final class NoOpAnimatorListener extends AnimatorListenerAdapter {

}

/*
 * Coil Target exposing its current drawable, used as a cross-fade's start.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import coil.target.Target;

public interface TransitionView extends Target {

	public Drawable getDrawable();
}

package app.transition;

import android.graphics.drawable.Drawable;

import app.drawable.DrawableCallback;

public interface TransitionView extends DrawableCallback {

	/**
	 * The drawable shown now; a cross-fade starts from it.
	 */
	public Drawable getDrawable();
}

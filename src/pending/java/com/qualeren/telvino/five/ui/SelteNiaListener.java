package com.qualeren.telvino.five.ui;

import slider.SliderTouchListener;

/**
 * Only stores the activity and an index; no methods are declared here.
 */
public final class SelteNiaListener implements SliderTouchListener {
	public final int index;
	public final SelteNiaActivity activity;
	public SelteNiaListener(final SelteNiaActivity activity, final int index) {
		this.index = index;
		this.activity = activity;
	}
}

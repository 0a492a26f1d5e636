/*
 * Pairs a SelteNiaActivity with an index, both fixed at construction, for use as a slider touch
 * listener.
 */
package com.qualeren.telvino.five.ui;

import com.litao.slider.NiftySlider.OnSliderTouchListener;

public final class SelteNiaListener implements OnSliderTouchListener {
	public final int index;
	public final SelteNiaActivity activity;
	public SelteNiaListener(final SelteNiaActivity activity, final int index) {
		this.index = index;
		this.activity = activity;
	}
}

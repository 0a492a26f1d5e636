/*
 * Slider value-change listener that is bound at construction to a MyNiftySlider, a BottomDialog
 * and an int index, which it keeps in final fields.
 */
package com.qualeren.telvino.five.ui;

import com.qualeren.telvino.five.widgets.MyNiftySlider;

import app.dialog.BottomDialog;

import com.litao.slider.NiftySlider.OnValueChangeListener;

public final class SliderListener implements OnValueChangeListener {
	public final int index;
	public final MyNiftySlider slider;
	public final BottomDialog dialogBuilder;
	public SliderListener(final MyNiftySlider slider, final BottomDialog dialogBuilder,
		final int index) {
			this.index = index;
			this.slider = slider;
			this.dialogBuilder = dialogBuilder;
		}
}

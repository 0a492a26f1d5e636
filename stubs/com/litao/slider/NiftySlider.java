/*
 * Stand-in for NiftySlider (io.github.litao0621:nifty-slider, com.litao.slider), which no registry
 * here serves: the slider view and its value and touch listener types, with only what the app's
 * files call (the three-argument constructor; its listeners declare no method).
 */
package com.litao.slider;

import android.content.Context;
import android.util.AttributeSet;

public class NiftySlider extends BaseSlider {

    public NiftySlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Told of the slider's value changes. */
    public interface OnValueChangeListener {
    }

    /** Told when a touch on the slider starts and stops. */
    public interface OnSliderTouchListener {
    }
}

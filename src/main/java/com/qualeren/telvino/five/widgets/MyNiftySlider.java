/*
 * Lets NiftySlider be inflated from XML by passing 0 as its default style attribute.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.litao.slider.NiftySlider;

public final class MyNiftySlider extends NiftySlider {
    public MyNiftySlider(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);
    }

}

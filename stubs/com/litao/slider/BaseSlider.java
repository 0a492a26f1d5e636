/*
 * Stand-in for BaseSlider of NiftySlider (io.github.litao0621:nifty-slider, com.litao.slider),
 * which no registry here serves: the slider view's base, with only what the app calls (the
 * three-argument constructor and the saved state's Parcel constructor, which its creator calls).
 */
package com.litao.slider;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseSlider extends View {

    public BaseSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The slider's saved instance state; read back from its parcel (the view's super state). */
    public static class SavedState extends View.BaseSavedState {

        public SavedState(Parcel source) {
            super(source);
        }
    }
}

/*
 * View holder for one theme list row; it looks up the card, shadow, check box and preview image
 * once at construction.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.TShadowView;
import com.qualeren.telvino.five.widgets.TSmoothCheckBox;

public final class ThemeItemViewHolder extends ThemeViewHolder
{
    public final View cardView;
    public final TSmoothCheckBox checkBox;
    public final TShadowView shadowView;
    public final ImageFilterView imageView;
    public ThemeItemViewHolder(final ThemeActivity themeActivity, final View view) {
        super(themeActivity, view);
        // findViewById leaves a field null when the id is missing, and a view of another type
        // makes the cast throw ClassCastException.
        final View viewById = view.findViewById(R.id.cardView);
        this.cardView = viewById;
        final View viewById2 = view.findViewById(R.id.shadowView);
        this.shadowView = (TShadowView)viewById2;
        final View viewById3 = view.findViewById(R.id.checkBox);
        this.checkBox = (TSmoothCheckBox)viewById3;
        final View viewById4 = view.findViewById(R.id.imageView4);
        this.imageView = (ImageFilterView)viewById4;
    }
}

/*
 * Stand-in for AbsDslDrawable of DslTabLayout (see DslTabLayout): the base of the library's
 * drawables (indicator, divider, badge). A plain drawable that draws nothing itself and lets its
 * subclasses draw on top.
 */
package com.angcyo.tablayout;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class AbsDslDrawable extends Drawable {

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

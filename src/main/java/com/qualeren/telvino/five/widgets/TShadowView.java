/*
 * Draws a three-stop linear gradient filling the whole view with one GradientDrawable. The
 * constructor reads colours, ratios and an orientation index from styled attributes, resolves the
 * three stop colours and builds the drawable once. onDraw resizes the drawable to the view and
 * draws it, and setColors replaces the stops and invalidates.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.c_2;

import app.glide.AttrIds;

/**
 * 绘制三色渐变的view
 */
public class TShadowView extends View {

    public Integer defaultColor = null;

    public Integer startColor = null;

    public Integer centerColor = null;

    /**
     * Starts at 0 rather than null, so an end colour left unset is fully transparent.
     */
    public Integer endColor = 0;

    public Float startRatio = null;

    public Float centerRatio = null;

    public Float endRatio = null;

    /**
     * Used as an index into GradientDrawable.Orientation.values(), so it must be 0 to 7; any other
     * value throws ArrayIndexOutOfBoundsException in the constructor.
     */
    public int orientation = 0;


    public final GradientDrawable gradient;


    // 直接设置颜色范围，或者给默认色，来推出其他色
    public TShadowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray array = context.obtainStyledAttributes(attributeSet, AttrIds.SHADOW_VIEW, 0, 0);
        int attrCount = array.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = array.getIndex(i);
            // The cases are attribute indices within AttrIds.SHADOW_VIEW; only attributes present
            // in the XML are visited, so absent ones keep their field defaults.
            switch (attr) {
                case 1:
                  this.startRatio = array.getFloat(attr,1f);
                    break;
                case 2:
                    this.centerRatio  = array.getFloat(attr, 1f);
                    break;
                case 3:
                    this.endRatio = array.getFloat(attr,1f);
                    break;
                case 4:
                    this.defaultColor = array.getColor(attr, 0xffff3300);
                    break;
                case 5:
                    this.startColor = array.getColor(attr, 0xff009999);
                    break;
                case 6:
                   this.centerColor  = array.getColor(attr, 0xff009999);
                    break;
                case 7:
                   this.endColor  = array.getColor(attr, 0xff009999);
                    break;
                case 8:
                    array.getDimensionPixelSize(attr, 5);
                    break;
                case 0:
                    orientation = array.getInt(attr, 0);
                    break;
            }
        }
        array.recycle();
        // With neither startColor nor defaultColor set, all three stops become opaque white; with
        // defaultColor set, all three are replaced by c_2.n called with their ratio and
        // defaultColor, overriding any explicit colours; otherwise the explicit colours stand.
        if (startColor == null && defaultColor == null) {
            startColor = 0xffffffff;
            centerColor  = 0xffffffff;
            endColor  = 0xffffffff;
        } else if (defaultColor != null) {
            startColor  = c_2.n(startRatio,  defaultColor);
            centerColor  = c_2.n(centerRatio,  defaultColor);
            endColor   =  c_2.n(endRatio,  defaultColor);
        }
        int[] colors = new int[3];
        colors[0] = startColor;
        colors[1] = centerColor;
        colors[2] = endColor;
        // Following the enum's declaration order, orientation 0 is TOP_BOTTOM and 6 is LEFT_RIGHT.
        gradient = new GradientDrawable(GradientDrawable.Orientation.values()[orientation], colors);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setShape(GradientDrawable.RECTANGLE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the four axis-aligned orientations push the current fields into the drawable; a
        // diagonal orientation keeps the colours set in the constructor.
        if (orientation == GradientDrawable.Orientation.BOTTOM_TOP.ordinal()) {
            gradient.setColors(new int[]{this.startColor.intValue(), this.centerColor.intValue(), endColor.intValue()});
        } else if (orientation == GradientDrawable.Orientation.TOP_BOTTOM.ordinal()) {
            gradient.setColors(new int[]{this.startColor.intValue(), this.centerColor.intValue(), endColor.intValue()});
        } else if (orientation == GradientDrawable.Orientation.LEFT_RIGHT.ordinal()) {
            gradient.setColors(new int[]{this.startColor.intValue(), this.centerColor.intValue(), endColor.intValue()});
        } else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT.ordinal()) {
            gradient.setColors(new int[]{this.startColor.intValue(), this.centerColor.intValue(), endColor.intValue()});
        }
        // Bounds are reset on every draw so the gradient follows size changes.
        gradient.setBounds(0, 0, this.getWidth(), this.getHeight());
        gradient.draw(canvas);
    }

    /**
     * Needs at least three values, start, center and end in that order; fewer throws
     * ArrayIndexOutOfBoundsException and extras are ignored.
     */
    public void setColors(int... colors) {
        this.startColor = colors[0];
        this.centerColor = colors[1];
        this.endColor = colors[2];
        invalidate();
    }
}

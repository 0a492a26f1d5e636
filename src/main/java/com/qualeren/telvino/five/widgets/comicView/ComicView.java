/*
 * Comic page view that inflates the comic_item layout, keeps its loading view and image view, and
 * starts by showing a loading message. computeScaleFactor picks a power-of-two downscale for a
 * bitmap from its width.
 */
package com.qualeren.telvino.five.widgets.comicView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.ComicLoadView;

import app.book.JsBookSource;

import kotlinx.coroutines.Job;

public final class ComicView extends LinearLayoutCompat {

    public Job loader;

    public String imageUrl;

    public JsBookSource bitmapLoader;

    public final ComicLoadView loadView;

    public final ImageView imageView;



    public ComicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageUrl = "";
        // The inflated layout is added with width -1 (match parent) and height -2 (wrap content).
        this.addView(LayoutInflater.from(getContext()).inflate(R.layout.comic_item, this, false), -1, -2);
        this.loadView = (ComicLoadView) this.findViewById(R.id.space);
        this.imageView = (ImageView) this.findViewById(R.id.imageFilterView);
        // findViewById returns null when the id is absent, so the message is shown only if the
        // loading view is found.
        if (this.loadView != null) {
            ComicLoadView.showText(loadView, "正在加载...", 2);
        }
    }
    /**
     * Doubles the factor until the width divided by it falls below 1080. Example: 3000 gives 1500
     * at 2 and then 750 at 4, so 4; 2160 gives exactly 1080 at 2, which is not below, so it also
     * returns 4; widths up to 1080 return 1.
     */
    public static final float computeScaleFactor(ComicView comicView, Bitmap bitmap) {
        comicView.getClass();
        bitmap.getHeight();
        int w = bitmap.getWidth();
        float scaleFactor = 1;

        while (w > 1080) {
            scaleFactor *= (float)2;
            float nw = w / scaleFactor;
            if (nw < 1080) {
                break;
            }
        }

        return scaleFactor;
    }
}

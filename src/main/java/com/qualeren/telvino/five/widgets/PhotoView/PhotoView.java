/*
 * An AppCompatImageView with two public flags that the editor writes. Nothing in this class reads
 * them or handles touches, so it draws and behaves as a plain ImageView.
 */
package com.qualeren.telvino.five.widgets.PhotoView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of the image editor (ImageEditActivity): an ImageView with the two flags the editor
 * sets. The zooming and panning they allow are not drawn here: the image is shown as it is scaled.
 */
public class PhotoView extends AppCompatImageView {
    public boolean zoomable;
    public boolean scrollable;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Handles a tap on one of three icon cards in WebDevAccountActivity. It highlights the tapped card
 * with the theme color passed in and clears the other two cards. It resets the preview image and
 * stores a PNG encoding of that card's built-in drawable in the activity's iconBytes. The index
 * fixed at construction picks the card and the drawable: 0 and 1 have their own cases, and every
 * other value falls to the third. The activity must have finished its onCreate view lookups first,
 * since the listener writes straight to its public card, image and byte fields.
 */
package com.qualeren.telvino.five.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.drawable.DrawableKt;

import com.qualeren.telvino.five.R;

import java.io.ByteArrayOutputStream;

public final class IconClickListener implements View.OnClickListener {
    // which of the three icon cards this listener belongs to
    public final int index;
    public final WebDevAccountActivity activity;
    /**
     * Resolved theme attribute shared by all three listeners. Its data field is read as a color
     * int for the selected card.
     */
    public final TypedValue typedValue;

    public IconClickListener(WebDevAccountActivity activity, TypedValue typedValue, int index) {
        this.index = index;
        this.activity = activity;
        this.typedValue = typedValue;
    }

    @Override
    public final void onClick(View v) {
        try {
            int index = this.index;
            TypedValue typedValue = this.typedValue;
            WebDevAccountActivity activity = this.activity;
            byte[] bytes = null;
            switch (index) {
                case 0: {
                    int defaultIcon = WebDevAccountActivity.DEFAULT_ICON;
                    activity.icon1Card.setCardBackgroundColor(typedValue.data);
                    // Passing 0 sets a fully transparent color, which unmarks the cards that were
                    // not chosen.
                    activity.icon2Card.setCardBackgroundColor(0);
                    activity.icon3Card.setCardBackgroundColor(0);
                    // The preview always shows the same generic image. The chosen drawable only
                    // reaches iconBytes, not the ImageView.
                    activity.iconImage.setImageResource(R.drawable.ic_interface_icon);
                    Drawable icon = activity.getDrawable(R.drawable.ic_cloud_disk);
                    if (icon != null) {
                        // Renders the drawable at its intrinsic size. toBitmapOrNull gives null
                        // when no bitmap can be made, and in that case iconBytes ends up null.
                        Bitmap bitmap = DrawableKt.toBitmapOrNull(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null);
                        if (bitmap != null) {
                            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                            if (!bitmap.isRecycled()) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality value of 100 has no effect. The
                                // stream buffers the whole encoded image in memory before
                                // toByteArray copies it out.
                                bitmap.compress(compressFormat, 100, stream);
                                bytes = stream.toByteArray();
                                stream.close();
                            } else {
                                // A recycled bitmap cannot be compressed, so an empty array is
                                // stored instead. Readers of iconBytes must tell this case apart
                                // from null.
                                bytes = new byte[0];
                            }
                        }
                    }
                    // This is written even when bytes stayed null, so a missing drawable clears
                    // any earlier choice or picked image.
                    activity.iconBytes = bytes;
                    return;
                }
                case 1: {
                    int defaultIcon = WebDevAccountActivity.DEFAULT_ICON;
                    activity.icon1Card.setCardBackgroundColor(0);
                    activity.icon2Card.setCardBackgroundColor(typedValue.data);
                    activity.icon3Card.setCardBackgroundColor(0);
                    activity.iconImage.setImageResource(R.drawable.ic_interface_icon);
                    Drawable icon = activity.getDrawable(R.drawable.ic_jgy);
                    if (icon != null) {
                        Bitmap bitmap = DrawableKt.toBitmapOrNull(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null);
                        if (bitmap != null) {
                            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                            if (!bitmap.isRecycled()) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(compressFormat, 100, stream);
                                bytes = stream.toByteArray();
                                stream.close();
                            } else {
                                bytes = new byte[0];
                            }
                        }
                    }
                    activity.iconBytes = bytes;
                    return;
                }
                // Index 2 and any other value land here and select the third card.
                default: {
                    int defaultIcon = WebDevAccountActivity.DEFAULT_ICON;
                    activity.icon1Card.setCardBackgroundColor(0);
                    activity.icon2Card.setCardBackgroundColor(0);
                    activity.icon3Card.setCardBackgroundColor(typedValue.data);
                    activity.iconImage.setImageResource(R.drawable.ic_interface_icon);
                    Drawable icon = activity.getDrawable(R.drawable.ic_jly);
                    if (icon != null) {
                        Bitmap bitmap = DrawableKt.toBitmapOrNull(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null);
                        if (bitmap != null) {
                            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                            if (!bitmap.isRecycled()) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(compressFormat, 100, stream);
                                bytes = stream.toByteArray();
                                stream.close();
                            } else {
                                bytes = new byte[0];
                            }
                        }
                    }
                    activity.iconBytes = bytes;
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Lets the checked IOException from close, and any unchecked error, pass out of
            // onClick, which as an OnClickListener method cannot declare checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

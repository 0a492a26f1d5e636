package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * When the enlarged payment image is cancelled (tapped, or back), the image is unregistered so a
 * long press on it no longer opens the activity's context menu.
 */
public final class ImageDialogCancelListener implements DialogInterface.OnCancelListener {
    public final PovertyAlleviationActivity activity;
    public final ImageView image;

    public ImageDialogCancelListener(PovertyAlleviationActivity activity, ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.unregisterForContextMenu(image);
    }
}

/*
 * When a dialog is cancelled, unregisters the held image view from the held activity's context
 * menu, so a long press on that image no longer opens that menu. Both references are fixed at
 * construction.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.widget.ImageView;

public final class ContextMenuCancelListener implements DialogInterface.OnCancelListener {
    public final ImageView image;
    public final PovertyAlleviationActivity activity;

    public ContextMenuCancelListener(PovertyAlleviationActivity activity, ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int defaultFlag = PovertyAlleviationActivity.DEFAULT_FLAG;
        PovertyAlleviationActivity activity = this.activity;
        ImageView image = this.image;
        activity.unregisterForContextMenu(image);
    }
}

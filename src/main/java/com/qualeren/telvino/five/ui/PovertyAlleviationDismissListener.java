/*
 * Dismiss listener that unregisters the stored image view from the activity's context menu when
 * its dialog closes. Long-pressing that image no longer opens a context menu afterwards.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class PovertyAlleviationDismissListener implements DialogInterface.OnDismissListener {
    public final PovertyAlleviationActivity activity;
    public final ImageView image;

    public PovertyAlleviationDismissListener(PovertyAlleviationActivity povertyAlleviationActivity, ImageView imageView) {
        this.activity = povertyAlleviationActivity;
        this.image = imageView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = PovertyAlleviationActivity.DEFAULT_FLAG;
        PovertyAlleviationActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView imageView = this.image;
        Intrinsics.checkNotNullParameter(imageView, "$image");
        // This runs for both dismiss and cancel, because a cancelled dialog is also dismissed.
        // Both the activity and the image must be non-null, otherwise the checks above throw.
        activity.unregisterForContextMenu(imageView);
    }
}

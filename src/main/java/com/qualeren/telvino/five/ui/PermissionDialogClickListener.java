/*
 * Positive-button handler for the permission dialogs: it dismisses the dialog and opens this app's
 * details page in system settings.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * PermissionResultCallback passes 0 for the camera dialog and 1 for the storage dialog; both
     * branches of onClick do the same thing.
     */
    public final int kind;
    public final PermissionActivity activity;

    public PermissionDialogClickListener(final PermissionActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        int branch;
        if (this.kind != 0) {
            branch = 1;
        } else {
            branch = 0;
        }
        final PermissionActivity host;
        if (branch != 0) {
            host = this.activity;
            dialogInterface.dismiss();
            final Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package: URI built from getPackageName selects this app's page.
            intent.setData(Uri.parse("package:" + host.getPackageName()));
            host.startActivity(intent);
        } else {
            host = this.activity;
            dialogInterface.dismiss();
            final Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + host.getPackageName()));
            host.startActivity(intent);
        }
    }
}

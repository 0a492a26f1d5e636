/*
 * Click handler that either requests a runtime permission through the host's launchers or opens a
 * system settings screen for this app, depending on kind, whether the permission is already
 * granted, and the Android version.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {

    // 0: storage / file management permission, otherwise camera permission
    public final int kind;
    public final PermissionActivity activity;

    public PermissionClickListener(final PermissionActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        int branch;
        // Any non-zero kind takes the camera branch.
        if (this.kind != 0) {
            branch = 1;
        } else {
            branch = 0;
        }
        final PermissionActivity host;
        if (branch != 0) {
            host = this.activity;
            // 0 is PackageManager.PERMISSION_GRANTED. An ungranted camera permission is requested
            // through cameraPermissionLauncher; once it is granted, a click opens this app's
            // details page in settings instead.
            if (host.checkSelfPermission("android.permission.CAMERA") != 0) {
                while (true) {
                    host.cameraPermissionLauncher.launch("android.permission.CAMERA");
                    break;
                }
            } else {
                final Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: scheme together with getPackageName targets this app's own settings
                // page.
                intent.setData(Uri.parse("package:" + host.getPackageName()));
                host.startActivity(intent);
            }
        } else {
            host = this.activity;
            // On API 30 and up, the all-files-access settings page for this package opens with no
            // permission check; below 30, WRITE_EXTERNAL_STORAGE follows the same
            // request-or-settings flow as the camera.
            if (Build.VERSION.SDK_INT >= 30) {
                final Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.parse("package:" + host.getPackageName()));
                host.startActivity(intent);
            } else {
                if (host.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    while (true) {
                        host.fileMgrPermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        // Returning here skips the settings intent below, which only runs when
                        // storage permission is already granted.
                        return;
                    }
                }
                final Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + host.getPackageName()));
                host.startActivity(intent);
            }
        }
    }
}

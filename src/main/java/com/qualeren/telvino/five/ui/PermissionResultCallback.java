/*
 * Result callback for a single-permission launcher. kind picks the camera check (0) or the storage
 * check (any other value). When the request was refused and the system will no longer show its own
 * prompt, it builds a dialog whose buttons go to PermissionDialogClickListener or
 * DialogClickListener.
 */
package com.qualeren.telvino.five.ui;

import android.app.AlertDialog;

import app.adapter.DialogClickListener;

public final class PermissionResultCallback implements androidx.activity.result.ActivityResultCallback {

    /**
     * 0 means camera here, the reverse of PermissionClickListener, where 0 means storage.
     */
    public final int kind;
    public final PermissionActivity activity;

    public PermissionResultCallback(final PermissionActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object o) {
        // The launcher delivers the granted flag as a Boolean, which showPermissionRationale
        // unboxes.
        this.showPermissionRationale((Boolean) o);
    }

    // Permission denied for good: offer to open the app settings page
    public final void showPermissionRationale(final Boolean b) {
        switch (kind) {
            default: {
                // The dialog appears only when b is false and shouldShowRequestPermissionRationale
                // also returns false; a refusal the system can still ask about again does nothing.
                if (b || this.activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    break;
                }
                // Confirm goes to PermissionDialogClickListener with kind 1, and cancel goes to
                // DialogClickListener(11).
                new AlertDialog.Builder(this.activity).setTitle("\u7533\u8bf7\u6743\u9650").setMessage("\u7531\u4e8e\u60a8\u5df2\u7ecf\u62d2\u7edd\u6743\u9650, \u4e14\u4e0d\u5728\u8be2\u95ee\u6b64\u6743\u9650, \u6240\u4ee5App\u65e0\u6cd5\u7533\u8bf7\u5f00\u542f, \u5982\u679c\u60a8\u540c\u610f\u6388\u4e88\u672cApp\u6587\u4ef6\u8bfb\u5199/\u7ba1\u7406\u6743\u9650, \u8bf7\u70b9\u51fb\u786e\u8ba4\u6309\u94ae, \u8df3\u8f6c\u5230App\u6743\u9650\u8bbe\u7f6e\u9875\u9762, \u624b\u52a8\u6253\u5f00\u50a8\u5b58\u7a7a\u95f4\u6743\u9650").setPositiveButton("\u786e\u8ba4", new PermissionDialogClickListener(this.activity, 1)).setNegativeButton("\u53d6\u6d88", new DialogClickListener(11)).create().show();
                break;
            }
            case 0: {
                if (b || this.activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    break;
                }
                // The camera variant passes kind 0 to the confirm listener and 10 to the cancel
                // listener.
                new AlertDialog.Builder(this.activity).setTitle("\u7533\u8bf7\u6743\u9650").setMessage("\u7531\u4e8e\u60a8\u5df2\u7ecf\u62d2\u7edd\u6743\u9650, \u4e14\u4e0d\u5728\u8be2\u95ee\u6b64\u6743\u9650, \u6240\u4ee5App\u65e0\u6cd5\u7533\u8bf7\u5f00\u542f, \u5982\u679c\u60a8\u540c\u610f\u6388\u4e88\u672cApp\u8bbf\u95ee\u6444\u50cf\u5934, \u8bf7\u70b9\u51fb\u786e\u8ba4\u6309\u94ae, \u8df3\u8f6c\u5230App\u6743\u9650\u8bbe\u7f6e\u9875\u9762, \u624b\u52a8\u6253\u5f00\u76f8\u673a\u6743\u9650").setPositiveButton("\u786e\u8ba4", new PermissionDialogClickListener(this.activity, 0)).setNegativeButton("\u53d6\u6d88", new DialogClickListener(10)).create().show();
                break;
            }
        }
    }
}

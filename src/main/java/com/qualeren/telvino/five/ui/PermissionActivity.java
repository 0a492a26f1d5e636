/*
 * Shows two permission rows, file management and camera, whose buttons are wired in onPostCreate
 * to PermissionClickListener with indexes 0 and 1. Both result launchers are registered in field
 * initialisers, which meets the rule that registration happen before the activity starts.
 * onPostResume refreshes both labels on every resume, so they reflect changes made while the
 * screen was away.
 */
package com.qualeren.telvino.five.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.qualeren.telvino.five.R;

import app.result.contract.ModalResultContract;

public final class PermissionActivity extends BaseThemeActivity {
    public static final int DEFAULT_FLAG;
    public final ActivityResultLauncher fileMgrPermissionLauncher = registerForActivityResult(new ModalResultContract(0), new PermissionResultCallback(this, 1));
    public final ActivityResultLauncher cameraPermissionLauncher = registerForActivityResult(new ModalResultContract(0), new PermissionResultCallback(this, 0));

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        findViewById(R.id.permissionFileMgrBtn).setOnClickListener(new PermissionClickListener(this, 0));
        findViewById(R.id.permissionCameraMgrBtn).setOnClickListener(new PermissionClickListener(this, 1));
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // From API 30 this checks all-files access, and below that WRITE_EXTERNAL_STORAGE. A
        // non-zero checkSelfPermission result means not granted, which selects the first label.
        if (Build.VERSION.SDK_INT >= 30 ? !Environment.isExternalStorageManager() : checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ((TextView) findViewById(R.id.permissionFileMgr)).setText("申请");
        } else {
            ((TextView) findViewById(R.id.permissionFileMgr)).setText("关闭");
        }
        if (checkSelfPermission("android.permission.CAMERA") != 0) {
            ((TextView) findViewById(R.id.permissionCameraMgr)).setText("申请");
        } else {
            ((TextView) findViewById(R.id.permissionCameraMgr)).setText("关闭");
        }
    }
}

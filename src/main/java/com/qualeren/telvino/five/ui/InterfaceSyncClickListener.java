package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.view.View;

/**
 * The create button of the sync / share interface list: opens the script editor on the example
 * for the list's mode (0 backup "newBackup", 1 share "newShare").
 */
public final class InterfaceSyncClickListener implements View.OnClickListener {
    public final InterfaceSyncActivity activity;
    public final int kind;

    public InterfaceSyncClickListener(InterfaceSyncActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, JSInterfaceEditActivity.class);
        intent.setAction(activity.shareMode == 0 ? "newBackup" : "newShare");
        activity.startActivity(intent);
    }
}

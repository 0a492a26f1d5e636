/*
 * Both kinds open JSInterfaceEditActivity and differ only in the action and extra they set.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.view.View;

import app.cache.BookCacheRecord;

/**
 * The sync / share interface list's clicks: kind 0, the create button, opens the script editor on
 * the example for the list's mode (0 backup "newBackup", 1 share "newShare"); kind 1, a row (its
 * tag is its position), opens the editor on that interface.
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
        if (kind == 1) {
            // The row tag must be an Integer position into activity.items; that entry's url goes
            // to the editor as the host extra.
            intent.setAction("editor").putExtra("host", ((BookCacheRecord) activity.items.get((Integer) view.getTag())).url);
            activity.startActivity(intent);
            return;
        }
        // Any shareMode other than 0 counts as share.
        intent.setAction(activity.shareMode == 0 ? "newBackup" : "newShare");
        activity.startActivity(intent);
    }
}

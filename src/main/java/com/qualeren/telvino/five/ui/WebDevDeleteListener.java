/*
 * Removes one saved webdev entry when a dialog button is clicked. The row matching both url and
 * name is deleted from the webdev table, and then the adapter drops the item at the stored
 * position. When the list becomes empty, the whole webdev layout is hidden. Otherwise, the rows
 * from that position onward are rebound so their positions stay current.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.view.View;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;

import app.config2.FunDatabaseHelper;
import store.DatabaseCompanion;

public final class WebDevDeleteListener implements DialogInterface.OnClickListener {
    public final String url;
    public final String name;
    public final WebDevAdapter adapter;
    /**
     * This is the adapter position captured when the listener was built, not read again at click
     * time.
     */
    public final int position;
    public final AppBackupActivity activity;

    public WebDevDeleteListener(String url, String name, WebDevAdapter adapter, int i, AppBackupActivity activity) {
        this.url = url;
        this.name = name;
        this.adapter = adapter;
        this.position = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        final String url = this.url;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$url");
        String name = this.name;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "$name");
        final WebDevAdapter webDevAdapter = this.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webDevAdapter, "this$0");
        final AppBackupActivity this$0 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$1");
        DatabaseCompanion companion = DatabaseCompanion.instance;
        AppConfig config = TelviNo.appConfig;
        final StringBuilder sb = new StringBuilder();
        // Both values have single quotes doubled so they sit inside their quoted literals: name
        // it's becomes name='it''s'. Matching on url and name together deletes only rows that
        // share both.
        sb.append("url='");
        sb.append(url.replace("'", "''"));
        sb.append("' AND name='");
        sb.append(name.replace("'", "''"));
        sb.append('\'');
        FunDatabaseHelper.open(FunDatabaseHelper.appContext(), false).delete("webdev", sb.toString());
        final int position = this.position;
        // The removal is announced before the item leaves the list, and both use the same stored
        // index.
        webDevAdapter.notifyItemRemoved(position);
        webDevAdapter.items.remove(position);
        if (webDevAdapter.items.isEmpty()) {
            final View webdevLayout = this$0.webdevLayout;
            if (webdevLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("webdevLayout");
                throw null;
            }
            webdevLayout.setVisibility(View.GONE);
            return;
        }
        final WebDevAdapter adapter = webDevAdapter;
        // With 4 items and index 1 removed, 3 items remain and the call rebinds from index 1 with
        // a count of 3.
        adapter.notifyItemRangeChanged(position, adapter.items.size());
    }
}

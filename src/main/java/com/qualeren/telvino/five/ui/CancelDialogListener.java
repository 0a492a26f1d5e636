/*
 * Cancel handler shared by several dialogs. The label picks which activity type the stored context
 * is cast to. Labels 0 and 1 cancel that activity's running job, if there is one (pendingAccount
 * for backup, loadJob for the source manager), then show a short toast saying the book-source
 * export was cancelled. Label 2 finishes the debug activity. Any other label only shows the toast.
 */
package com.qualeren.telvino.five.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobKt;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final Context context;
    public final int label;

    public CancelDialogListener(Context context, int i) {
        this.label = i;
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        int action = this.label;
        Context context = this.context;
        switch (action) {
            case 0:
                // For label 0 the context must be an AppBackupActivity, as AppBackupClickListener
                // passes it. Any other type throws ClassCastException here.
                AppBackupActivity backupActivity = (AppBackupActivity) context;
                int i = AppBackupActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(backupActivity, "this$0");
                // A null job means nothing is running, so only the toast follows.
                if (backupActivity.pendingAccount != null) {
                    JobKt.cancel(backupActivity.pendingAccount, "just cancel", null);
                }
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(backupActivity, "导出书源已取消", 0).show();
                return;
            case 1:
                // Label 1 requires a BookSourceManagerActivity. The cast fails for any other
                // context.
                BookSourceManagerActivity managerActivity = (BookSourceManagerActivity) context;
                int i2 = BookSourceManagerActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(managerActivity, "this$0");
                if (managerActivity.loadJob != null) {
                    JobKt.cancel(managerActivity.loadJob, "just cancel", null);
                }
                Toast.makeText(managerActivity, "导出书源已取消", 0).show();
                return;
            case 2:
                DebugMainActivity debugActivity = (DebugMainActivity) context;
                int i3 = DebugMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(debugActivity, "this$0");
                // Label 2 closes the whole debug screen, not just the dialog, and shows no toast.
                debugActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "$this_shareFile");
                Toast.makeText(context, "导出书源已取消", 0).show();
                return;
        }
    }
}

/*
 * Handles the two buttons of the backup screen, chosen by the label given at construction. Label 0
 * shows a wait dialog that touches outside it cannot close, then launches AppBackupTask in a
 * coroutine on the main dispatcher. The Job is stored in the activity's pendingAccount, so
 * cancelling the dialog (Back) lets CancelDialogListener label 0 cancel it. Any other label opens
 * the system content picker for a zip archive with request code 2222, and the activity receives
 * the result with that code.
 */
package com.qualeren.telvino.five.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;
import com.qualeren.telvino.five.R;

public final class AppBackupClickListener implements View.OnClickListener {
    public final AppBackupActivity activity;
    public final int label;

    public AppBackupClickListener(AppBackupActivity appBackupActivity, int i) {
        this.label = i;
        this.activity = appBackupActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.label;
        AppBackupActivity activity = this.activity;
        AlertDialog.Builder builder;
        AlertDialog dialog;
        switch (action) {
            case 0:
                int i = AppBackupActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                builder = new AlertDialog.Builder(activity);
                builder.setView(R.layout.layout_wait);
                activity.setFinishOnTouchOutside(false);
                // Cancelling the wait dialog goes to CancelDialogListener label 0, which cancels
                // the backup job stored below.
                builder.setOnCancelListener(new CancelDialogListener(activity, 0));
                dialog = builder.show();
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // A ColorDrawable with color 0 is fully transparent, so only the wait layout
                    // is visible, without the default dialog background.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                dialog.show();
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The backup runs in a coroutine while the wait dialog is shown
                Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppBackupTask(activity, dialog, null));
                // The job is saved on the activity after it starts. A cancel that arrives while
                // pendingAccount is still null skips the job cancel and only shows the toast.
                job.start();
                activity.pendingAccount = job;
                return;
            default:
                int i2 = AppBackupActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                intent3.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/zip"});
                intent3.setType("*/*");
                intent3.addCategory("android.intent.category.OPENABLE");
                // The request code 2222 is the only link between this picker and the activity's
                // result handling, so both must use the same value.
                this.activity.startActivityForResult(intent3, 2222);
                return;
        }
    }
}

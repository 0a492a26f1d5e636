/*
 * Handles the buttons of the settings screen with one listener type, selected by kind. Kinds 0 to
 * 6 each start one activity, in this order: PovertyAlleviationActivity, BookSourceManagerActivity,
 * PermissionActivity, ThemeActivity, OSPLActivity, AppUpdateActivity and AppBackupActivity. Any
 * other kind starts clearing work: it shows a wait dialog that outside touches cannot dismiss. It
 * then passes that dialog and the activity to DialogActionTask, which runs through a
 * BackgroundTask.
 */
package com.qualeren.telvino.five.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.adapter.CancelDialogListener;
import app.task.BackgroundTask;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

public final class SettingClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        this.kind = i;
        this.activity = settingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                int i = SettingActivity.DEFAULT_MODE;
                this.activity.startActivity(new Intent(this.activity, PovertyAlleviationActivity.class));
                return;
            case 1:
                int i2 = SettingActivity.DEFAULT_MODE;
                this.activity.startActivity(new Intent(this.activity, BookSourceManagerActivity.class));
                return;
            case 2:
                int i3 = SettingActivity.DEFAULT_MODE;
                this.activity.startActivity(new Intent(this.activity, PermissionActivity.class));
                return;
            case 3:
                int i4 = SettingActivity.DEFAULT_MODE;
                this.activity.startActivity(new Intent(this.activity, ThemeActivity.class));
                return;
            case 4:
                int i5 = SettingActivity.DEFAULT_MODE;
                this.activity.startActivity(new Intent(this.activity, OSPLActivity.class));
                return;
            case 5:
                int i6 = SettingActivity.DEFAULT_MODE;
                this.activity.startActivity(new Intent(this.activity, AppUpdateActivity.class));
                return;
            case 6:
                int i7 = SettingActivity.DEFAULT_MODE;
                this.activity.startActivity(new Intent(this.activity, AppBackupActivity.class));
                return;
            default:
                int i8 = SettingActivity.DEFAULT_MODE;
                // The wait dialog uses layout_wait; outside touches neither cancel the dialog nor
                // finish the activity, while a cancel by other means, such as Back, goes to
                // CancelDialogListener with mode 1.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setView(R.layout.layout_wait);
                this.activity.setFinishOnTouchOutside(false);
                builder.setOnCancelListener(new CancelDialogListener(1));
                AlertDialog alertDialog = builder.show();
                alertDialog.setCanceledOnTouchOutside(false);
                Window window = alertDialog.getWindow();
                if (window != null) {
                    // Color 0 is fully transparent, so only the layout's own content is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                Window window2 = alertDialog.getWindow();
                View decorView;
                TextView textView;
                // The message view is looked up after show(), once the dialog's view exists; if
                // the window or textView5 is missing, the "clearing, please wait" text is simply
                // not set.
                if (window2 != null && (decorView = window2.getDecorView()) != null) {
                    textView = (TextView) decorView.findViewById(R.id.textView5);
                } else {
                    textView = null;
                }
                if (textView != null) {
                    textView.setText("正在清理, 请稍等...");
                }
                // DialogActionTask receives the activity, the dialog and mode 0, and
                // BackgroundTask.start runs it.
                new BackgroundTask(new DialogActionTask(this.activity, alertDialog, 0)).start();
                return;
        }
    }
}

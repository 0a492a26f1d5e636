/*
 * Dialog click handler bound to one file and an AppBackupActivity, where the mode fixed at
 * construction decides what any button click does. Mode 0 shares the file through AppDataUtils,
 * and any other mode passes the file's path, parsed as a Uri, to the activity's
 * fileChooserLauncher.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.net.Uri;

import app.image.AppDataUtils;

import java.io.File;

public final class FileActionListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public final AppBackupActivity activity;
    public final File file;
    
    public FileActionListener(final AppBackupActivity activity, final File file, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.file = file;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final int mode = this.mode;
        final File file = this.file;
        final BaseActivity activity = this.activity;
        // The button index n is ignored, so every button of the dialog triggers the same action
        // for a given mode.
        switch (mode) {
            case 0: {
                AppDataUtils.shareFileWithDefaults(activity, file, 0, 14);
                return;
            }
            default: {
                activity.fileChooserLauncher.launch(Uri.parse(file.getPath()));
                return;
            }
        }
    }
}

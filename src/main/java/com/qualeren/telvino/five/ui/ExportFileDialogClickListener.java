/*
 * Handles the buttons of the export-success dialog built by ExportSuccessDialogCoroutine. Labels 0
 * and 1 pass the exported file to AppDataUtils.shareFileWithDefaults with different int arguments
 * (0, 14 versus 4, 6). Any other label launches the activity's fileChooserLauncher with the file's
 * path.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.net.Uri;

import app.image.AppDataUtils;

import java.io.File;

public final class ExportFileDialogClickListener implements DialogInterface.OnClickListener {
    public final InterfaceTtsActivity activity;
    public final File file;
    public final int label;

    public ExportFileDialogClickListener(InterfaceTtsActivity interfaceTtsActivity, File file, int i) {
        this.label = i;
        this.activity = interfaceTtsActivity;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.label;
        File file = this.file;
        // activity is used through its BaseThemeActivity type, which is where fileChooserLauncher
        // is read from.
        BaseThemeActivity activity = this.activity;
        switch (action) {
            case 0:
                AppDataUtils.shareFileWithDefaults(activity, file, 0, 14);
                return;
            case 1:
                AppDataUtils.shareFileWithDefaults(activity, file, 4, 6);
                return;
            default:
                // Uri.parse on a bare filesystem path gives a Uri with no scheme that holds only
                // that path.
                activity.fileChooserLauncher.launch(Uri.parse(file.getPath()));
                return;
        }
    }
}

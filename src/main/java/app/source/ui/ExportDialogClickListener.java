/*
 * Handles a button of the export-result dialog, holding the exported file and an action code fixed
 * when the dialog built the button.
 */
package app.source.ui;

import android.content.DialogInterface;
import android.net.Uri;

import com.qualeren.telvino.five.ui.BaseThemeActivity;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

import app.image.AppDataUtils;

import java.io.File;

// 导出成功弹窗的按钮：0 分享，1 分享后删除，其他 另保存
public final class ExportDialogClickListener implements DialogInterface.OnClickListener {

    public final BookSourceManagerActivity activity;
    public final File file;
    public final int action;

    public ExportDialogClickListener(BookSourceManagerActivity activity, File file, int action) {
        this.activity = activity;
        this.file = file;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        File file = this.file;
        BaseThemeActivity activity = this.activity;
        // The which argument is ignored; the action code given at construction alone picks the
        // branch.
        switch (action) {
            case 0:
                // The two share branches differ only in the integer pair passed to the helper (0
                // and 14 here, 4 and 6 below).
                AppDataUtils.shareFileWithDefaults(activity, file, 0, 14);
                return;
            case 1:
                AppDataUtils.shareFileWithDefaults(activity, file, 4, 6);
                return;
            default:
                // Any other code, including the 2 given to the save-as button, hands the file's
                // path, parsed as a Uri, to the activity's file chooser launcher.
                activity.fileChooserLauncher.launch(Uri.parse(file.getPath()));
                return;
        }
    }
}

/*
 * A one-argument function that receives a string choice and either shares file through the system
 * or runs an export script. For "SYSTEM" it sends a FileProvider URI of file through a chooser,
 * after granting read access on that URI to each activity that can handle the intent. Any other
 * non-null value dismisses dialog and looks up the code stored for that url in customHttpAPI. If
 * that code has non-blank text, a wait dialog is shown and an ExportTask with file, code and a
 * fixed script starts on a BackgroundTask.
 */
package app.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;

import androidx.core.content.FileProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import app.adapter.ExportTask;
import app.core.AppContextHolder;
import kotlin.Unit;
import app.dialog.BottomDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.store.StoreModule;
import app.task.BackgroundTask;
import kotlin.text.StringsKt;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;
import com.qualeren.telvino.five.ui.CancelDialogListener;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class ShareFileAction extends Lambda implements Function1 {

    public final Context context;
    public final File file;
    public final String mimeType;
    public final int requestCode;
    public final String chooserTitle;
    public final BottomDialog dialog;

    public ShareFileAction(Context context, File file, String str, int i, String str2, BottomDialog bottomDialog) {
        super(1);
        this.context = context;
        this.file = file;
        this.mimeType = str;
        this.requestCode = i;
        this.chooserTitle = str2;
        this.dialog = bottomDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        String url = (String) obj;
        boolean isSystem = Intrinsics.areEqual(url, "SYSTEM");
        Context ctx = this.context;
        if (isSystem) {
            File file = this.file;
            String mimeType = this.mimeType;
            int requestCode = this.requestCode;
            String chooserTitle = this.chooserTitle;
            try {
                // The authority must match a FileProvider configured for the app, or getUriForFile
                // throws IllegalArgumentException, which the outer catch prints.
                Uri uri = FileProvider.getUriForFile(ctx, "com.qualeren.telvino.five.fileprovider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                // Flag 1 grants read on the URI; a share target gets no write. 268435456 (new
                // task) lets a non-Activity context start the chooser.
                intent.addFlags(1);
                intent.addFlags(268435456);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType(mimeType);
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY, limiting results to activities that
                // accept the default category.
                List parsedList = ctx.getPackageManager().queryIntentActivities(intent, 65536);
                Intrinsics.checkNotNullExpressionValue(parsedList, "packageManager.queryInte\u2026                        )");
                Iterator it = parsedList.iterator();
                while (it.hasNext()) {
                    ResolveInfo resolveInfo = (ResolveInfo) it.next();
                    String packageName = resolveInfo.activityInfo.packageName;
                    Intrinsics.checkNotNullExpressionValue(packageName, "resolveInfo.activityInfo.packageName");
                    // Granting read to each candidate package ahead of time lets whichever handler
                    // the user picks in the chooser open the URI.
                    ctx.grantUriPermission(packageName, uri, 1);
                }
                // A requestCode of 0 or less uses startActivity, whose failure is only printed. A
                // positive code casts ctx to Activity; if that cast fails, the outer catch prints
                // the ClassCastException.
                if (requestCode <= 0) {
                    try {
                        ctx.startActivity(Intent.createChooser(intent, chooserTitle));
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                } else {
                    ((Activity) ctx).startActivityForResult(Intent.createChooser(intent, chooserTitle), requestCode);
                }
            } catch (Exception error) {
                error.printStackTrace();
            }
        } else {
            // The dialog is dismissed only on this path, including when url is null, in which case
            // nothing else happens.
            this.dialog.dismiss();
            if (url != null) {
                StoreModule storeModule = StoreModule.INSTANCE;
                AppConfig appConfig = TelviNo.appConfig;
                Cursor cursor = AppContextHolder.openDatabase(AppContextHolder.getContext(), false)
                        .query("customHttpAPI", "WHERE url='" + url.replace("'", "''") + "'");
                String code;
                try {
                    // Only the first matching row is read; with no row, code stays empty and the
                    // export is skipped.
                    if (cursor.moveToNext()) {
                        String string = cursor.getString(cursor.getColumnIndexOrThrow("code"));
                        Intrinsics.checkNotNullExpressionValue(string, "it.getString(it.getColumnIndexOrThrow(\"code\"))");
                        code = string;
                    } else {
                        code = "";
                    }
                } catch (Throwable e) {
                    // On an error while reading, the cursor is closed with that error attached,
                    // and the error then propagates.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                CloseableKt.closeFinally(cursor, null);
                // Empty or whitespace-only code ends here without any dialog or task.
                if (!(code.length() == 0 || StringsKt.isBlank(code))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setView(R.layout.layout_wait);
                    builder.setOnCancelListener(new CancelDialogListener(ctx, 3));
                    AlertDialog dialog = builder.show();
                    // Touches outside do not cancel the wait dialog, but a cancel, such as the
                    // back key, still reaches CancelDialogListener.
                    dialog.setCanceledOnTouchOutside(false);
                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        // A transparent window background leaves only the layout_wait content
                        // visible.
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    // The script defines bookSource and getInterfaceInfo, and throws an Error when
                    // interface, interface.name or interface.url is undefined or null.
                    new BackgroundTask(new ExportTask(this.file, code,
                            "var bookSource = JSON.stringify({\n  name: \"jsShare\",\n  url: \"jsShare.fun\"\n})\n\nif (interface === undefined || interface === null) {\n    throw Error (\"\u672a\u5b9a\u4e49 interface\");\n}\n\nif (interface.name === undefined || interface.name === null) {\n    throw Error (\"\u672a\u5b9a\u4e49 interface.name\");\n}\n\nif (interface.url === undefined || interface.url === null) {\n    throw Error (\"\u672a\u5b9a\u4e49 interface.url\");\n}\n  \nfunction getInterfaceInfo () {\n    return JSON.stringify(interface);\n}",
                            ctx, dialog, 2)).start();
                }
            }
        }
        return Unit.INSTANCE;
    }
}

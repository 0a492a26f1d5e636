/*
 * Runs the save chosen in a dialog from the editor's save flow, with kind choosing the action.
 * Kind 0 overwrites through saveBookSourceRecord, shows a toast and posts the author under the
 * updateSource name; any other kind stores the source with saveBookSource.
 */
package app.source.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.book.BookApi;
import app.book.JsBookSource;
import app.image.AppDataUtils;
import app.util.CommonUtils;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.ui.source.editor.EditorActivity;

import app.toast.ToastUtils;

public final class SourceOverwriteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EditorActivity activity;
    /**
     * The parsed source captured when the dialog was built; its author must be non-null for kind
     * 0.
     */
    public final JsBookSource info;

    public SourceOverwriteListener(EditorActivity activity, JsBookSource info, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface unused, int unused2) {
        int kind = this.kind;
        // Both dialog arguments are ignored, so the action depends only on kind, activity and
        // info.
        BookApi info = this.info;
        EditorActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Overwrite the stored source with the same url
                int i3 = EditorActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(info, "$info");
                AppDataUtils.saveBookSourceRecord(activity, info);
                ToastUtils.showToast(activity, "覆盖插入新源成功");

                int defaultMode2 = BookSourceManagerActivity.DEFAULT_MODE;

                String str2 = info.author;
                Intrinsics.checkNotNull(str2);
                // This is the same post made after an in-place update in EditorActionClick, so
                // both save routes end the same way.
                CommonUtils.obtainNamedLock("updateSource").post(str2);
                return;

            default:
                int i4 = EditorActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(info, "$info");
                AppDataUtils.saveBookSource(activity, info);
        }
    }
}

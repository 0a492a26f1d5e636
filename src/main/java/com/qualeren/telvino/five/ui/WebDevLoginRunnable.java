/*
 * Runnable posted for an account screen, with two outcomes chosen by the mode fixed at
 * construction. Mode 0 only shows a fixed toast. Any other mode shows a different toast, then
 * saves the texts of urlEdit, nameEdit and passwordEdit as a BookCacheRecordC. If
 * WebDevAccountStore already holds a record with the same url and name, a dialog hands the
 * overwrite to OverwriteAccountListener; otherwise a new record is added directly. A null edit
 * field throws UninitializedPropertyAccessException, after the toast has already been shown.
 */
package com.qualeren.telvino.five.ui;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.Md3AlertDialog;
import app.adapter.DialogClickListener;
import app.cache.BookCacheRecordC;
import storage.WebDevAccountStore;
import kotlin.text.StringsKt;
import app.toast.ToastUtils;

public final class WebDevLoginRunnable implements Runnable
{
    public final int mode;
    public final WebDevAccountActivity activity;
    
    public WebDevLoginRunnable(final WebDevAccountActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final int mode = this.mode;
        final WebDevAccountActivity activity = this.activity;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ToastUtils.show(activity, "\u767b\u5f55\u670d\u52a1\u5668\u5931\u8d25");
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ToastUtils.show(activity, "\u767b\u5f55\u6210\u529f");
                final EditText urlEdit = activity.urlEdit;
                if (urlEdit != null) {
                    final String string = urlEdit.getText().toString();
                    final EditText r = activity.nameEdit;
                    if (r != null) {
                        final String string2 = r.getText().toString();
                        final EditText passwordEdit = activity.passwordEdit;
                        if (passwordEdit != null) {
                            final String string3 = passwordEdit.getText().toString();
                            // The duplicate check uses only the url and name texts; the password
                            // and display name play no part in it.
                            if (WebDevAccountStore.contains(string, string2)) {
                                final Md3AlertDialog md3AlertDialog = new Md3AlertDialog(activity);
                                md3AlertDialog.setTitleText("\u91cd\u590d");
                                md3AlertDialog.setMessageText("\u5df2\u6709\u76f8\u540cURL\u4e0eNAME\u7684\u8bb0\u5f55, \u662f\u5426\u8986\u76d6\u6b64\u8bb0\u5f55?");
                                // -1 and -2 match DialogInterface's positive and negative button
                                // constants. The positive listener receives name, url and password
                                // in that order, unlike contains, which takes the url first.
                                md3AlertDialog.addButton(-1, "\u8986\u76d6", new OverwriteAccountListener(activity, string2, string, string3));
                                md3AlertDialog.addButton(-2, "\u53d6\u6d88", new DialogClickListener(12));
                                md3AlertDialog.show();
                            }
                            else {
                                // Record fields carry account data: title holds the name, author
                                // the url, url the password, coverUrl the display name and data
                                // the icon bytes, the same mapping WebDevAdapter reads back.
                                final BookCacheRecordC bookCacheRecordC = new BookCacheRecordC();
                                bookCacheRecordC.title = string2;
                                bookCacheRecordC.author = string;
                                Intrinsics.checkNotNullParameter(string3, "<set-?>");
                                bookCacheRecordC.url = string3;
                                final EditText showNameEdit = activity.showNameEdit;
                                if (showNameEdit != null) {
                                    final String string4 = showNameEdit.getText().toString();
                                    String s;
                                    // A blank or empty display name falls back to the name text,
                                    // so the name user1 with a blank display field stores user1 as
                                    // coverUrl.
                                    if (string4 == null || string4.length() == 0 || StringsKt.isBlank(string4)) {
                                        s = string2;
                                    }
                                    else {
                                        Intrinsics.checkNotNull(string4);
                                        s = string4;
                                    }
                                    bookCacheRecordC.coverUrl = s;
                                    // iconBytes may be null or empty, in which case the adapter
                                    // shows its default icon for this record.
                                    bookCacheRecordC.data = activity.iconBytes;
                                    // Only this branch writes a new record itself; on the
                                    // duplicate path, any saving is done by
                                    // OverwriteAccountListener.
                                    WebDevAccountStore.add(bookCacheRecordC);
                                    return;
                                }
                                // The names edit1 to edit4 used in these exceptions refer to
                                // urlEdit, nameEdit, passwordEdit and showNameEdit in that order.
                                Intrinsics.throwUninitializedPropertyAccessException("edit4");
                                throw null;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("edit3");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("edit2");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("edit1");
                throw null;
            }
        }
    }
}

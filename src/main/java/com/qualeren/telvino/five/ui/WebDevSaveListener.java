/*
 * Saves a webdev account entry when a dialog's confirm button is clicked. It packs the name, url,
 * password, display name and icon bytes into a BookCacheRecordC and passes the record to
 * WebDevAccountStore.replace. Any of the three strings being null throws before the record is
 * built.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.cache.BookCacheRecordC;
import kotlin.text.StringsKt;
import storage.WebDevAccountStore;

public final class WebDevSaveListener implements DialogInterface.OnClickListener {
    public final String name;
    public final String url;
    public final String password;
    public final WebDevAccountActivity activity;

    public WebDevSaveListener(WebDevAccountActivity v, String n, String u, String p) {
        name = n;
        url = u;
        password = p;
        activity = v;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int defaultIcon = WebDevAccountActivity.DEFAULT_ICON;
        String name = this.name;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "$name");
        String url = this.url;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$url");
        String password = this.password;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "$password");
        WebDevAccountActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        BookCacheRecordC item = new BookCacheRecordC();
        // The record's fields carry account data: title holds the name, author the url, url the
        // password, and coverUrl the display name.
        item.title = name;
        item.author = url;
        item.url = password;
        item.coverUrl = name;
        EditText text = activity.showNameEdit;
        if (text == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("edit4");
            throw null;
        }
        String text2 = text.getText().toString();
        // Non-blank text in the display-name field overrides the account name. An empty or blank
        // field falls back to it: blank input with name work stores work.
        boolean t3 = !(text2 == null || text2.length() == 0) && !StringsKt.isBlank(text2);
        if (t3) {
            name = text2;
        }
        item.coverUrl = name;
        // The icon bytes are read from the activity and are null if the icon menu's reset option
        // cleared them.
        item.data = activity.iconBytes;
        WebDevAccountStore.replace(item);
    }
}

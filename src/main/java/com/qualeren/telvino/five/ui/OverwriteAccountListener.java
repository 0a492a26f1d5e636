/*
 * Builds a WebDevSaveListener with the entered name, url and password at construction, and passes
 * each click on to it with the same dialog and button.
 */
package com.qualeren.telvino.five.ui;

import android.content.DialogInterface;

/**
 * The "overwrite" answer when a WebDAV account with the same url and name exists: saves the
 * entered account over it (WebDevSaveListener's work).
 */
public final class OverwriteAccountListener implements DialogInterface.OnClickListener {
    public final WebDevSaveListener save;

    public OverwriteAccountListener(WebDevAccountActivity activity, String name, String url, String password) {
        this.save = new WebDevSaveListener(activity, name, url, password);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        save.onClick(dialog, which);
    }
}

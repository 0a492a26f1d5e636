/*
 * Closes the dialog it was built with when the view is clicked. Label 3 calls dismiss, and every
 * other label calls cancel. Labels 0, 1, 2 and the default are identical in effect and differ only
 * in which screen they belong to.
 */
package com.qualeren.telvino.five.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int label;

    public DialogDismissClickListener(Dialog dialog, int i) {
        this.label = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.label;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0:
                int i = PovertyAlleviationActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Unlike dismiss, cancel first notifies any OnCancelListener set on the dialog and
                // then dismisses it.
                dialog.cancel();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.cancel();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.cancel();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // dismiss skips the OnCancelListener; any OnDismissListener still runs.
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.cancel();
                return;
        }
    }
}

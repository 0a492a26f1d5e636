/*
 * Closes a bottom dialog when a view is clicked. Every kind value runs the same dismiss call, so
 * the kind given to the constructor does not change the result. checkNotNullParameter throws if
 * the listener was built with a null dialog.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;

import app.dialog.BottomDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final BottomDialog dialog;
    public final int kind;

    public DismissDialogListener(BottomDialog dlg, int k) {
        kind = k;
        dialog = dlg;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BottomDialog dlg = dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dlg, "$dlg");
                dlg.dismiss();
                return;
            }
            case 1: {
                BottomDialog dlg = dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dlg, "$dlg");
                dlg.dismiss();
                return;
            }
            default: {
                BottomDialog dlg = dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dlg, "$dlg");
                dlg.dismiss();
                return;
            }
        }
    }
}

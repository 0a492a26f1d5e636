/*
 * Click handler for a BottomDialog that dismisses the dialog and then passes the clicked view to
 * the activity's onDialogItemClick.
 */
package com.qualeren.telvino.five.ui;

import android.view.View;

import app.dialog.BottomDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    public final BottomDialog dialog;
    public final InterfaceTtsActivity activity;

    public DialogClickListener(BottomDialog dialog, InterfaceTtsActivity activity, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every value of kind, including values other than 0 and 1, takes the same path: dismiss
        // is called before the activity is told about the click.
        switch (kind) {
            case 0: {
                dialog.dismiss();
                activity.onDialogItemClick(view);
                return;
            }
            case 1: {
                dialog.dismiss();
                activity.onDialogItemClick(view);
                return;
            }
            default: {
                dialog.dismiss();
                activity.onDialogItemClick(view);
                return;
            }
        }
    }

}

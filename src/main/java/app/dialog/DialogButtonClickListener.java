/*
 * Click listener for the three buttons of Md3AlertDialog. The button type chosen at construction
 * picks which DialogInterface button constant is reported. Each click first dismisses the dialog
 * and then, if a listener was given, calls it with the dialog and that constant.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * 0 reports BUTTON_NEUTRAL (-3), 1 reports BUTTON_NEGATIVE (-2), and any other value reports
     * BUTTON_POSITIVE (-1). Md3AlertDialog.applyButton passes 0, 1 and 2 respectively.
     */
    public final int buttonType;
    public final Md3AlertDialog dialog;
    public final DialogInterface.OnClickListener listener;

    public DialogButtonClickListener(Md3AlertDialog md3AlertDialog, DialogInterface.OnClickListener onClickListener, int i) {
        this.buttonType = i;
        this.dialog = md3AlertDialog;
        this.listener = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.buttonType;
        DialogInterface.OnClickListener onClickListener = this.listener;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The listener runs after the dismiss, so it sees a dialog that is already
                // closing. With a null listener the click just closes the dialog.
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, -3);
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, -2);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, -1);
                }
                break;
        }
    }
}

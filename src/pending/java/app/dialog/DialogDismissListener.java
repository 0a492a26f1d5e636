package app.dialog;

import android.content.DialogInterface;

import androidx.core.view.m_2;

/**
 * Registered by BottomMenuDialog.show(); holds that menu but changes none of its state on dismiss.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BottomMenuDialog menuDialog;

    public DialogDismissListener(BottomMenuDialog bottomMenuDialog) {
        this.menuDialog = bottomMenuDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        m_2.z(this.menuDialog, "this$0");
    }
}

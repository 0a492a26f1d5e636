/*
 * Dismiss listener attached by BottomMenuDialog.show(). On dismissal it only runs a Kotlin null
 * assertion on the menu it was built with and changes no state.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BottomMenuDialog menuDialog;

    public DialogDismissListener(BottomMenuDialog bottomMenuDialog) {
        this.menuDialog = bottomMenuDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this.menuDialog, "this$0");
    }
}

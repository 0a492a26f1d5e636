/*
 * Show listener that reads BottomDialog.state when a dialog appears and then returns without
 * acting on the value.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = BottomDialog.state;
    }
}

/*
 * A plain Dialog subclass whose only addition is the menuDialog reference, fixed at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The window BottomMenuDialog.show() builds for its menu; it keeps the menu it shows.
 */
public final class SheetDialog extends Dialog {
    public final BottomMenuDialog menuDialog;

    public SheetDialog(BottomMenuDialog menuDialog, Context context) {
        super(context);
        this.menuDialog = menuDialog;
    }
}

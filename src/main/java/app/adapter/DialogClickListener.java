/*
 * Handles a dialog button click according to the kind fixed at construction, and never reads the
 * button index. Kinds 1, 2, 3, 10 and 11, and any value outside 0 to 23, dismiss the dialog. The
 * remaining kinds from 0 to 23 return without touching the dialog.
 */
package app.adapter;

import android.content.DialogInterface;

import com.qualeren.telvino.five.ui.InterfaceTtsActivity;
import com.qualeren.telvino.five.ui.WebDevAccountActivity;
import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity;
import com.qualeren.telvino.five.ui.source.editor.EditorActivity;

import java.util.HashMap;

// Dialog button handler shared by several screens; kind selects the action.
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The screen that creates the listener sets this value. It selects exactly one case in onClick
     * and cannot change afterwards.
     */
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
            // Kinds 6 and 7 share one body, as do kinds 10 and 11 below, so a change to either
            // case affects both kinds.
            case 7:
                return;
            case 8:
                int i2 = InterfaceTtsActivity.DEFAULT_TTS_MODE;
                return;
            case 9:
                return;
            case 10:
            case 11:
                dialog.dismiss();
                return;
            case 12:
                int i3 = WebDevAccountActivity.DEFAULT_ICON;
                return;
            case 13:
                HashMap hashMap = ReadBookActivity.resultCallbacks;
                return;
            case 14:
                int i4 = BookSourceManagerActivity.DEFAULT_MODE;
                return;
            case 15:
                int i5 = BookSourceManagerActivity.DEFAULT_MODE;
                return;
            case 16:
                int i6 = DebugMainActivity.DEFAULT_VALUE;
                return;
            case 17:
                int i7 = DebugMainActivity.DEFAULT_VALUE;
                return;
            case 18:
                int i8 = DebugMainActivity.DEFAULT_VALUE;
                return;
            case 19:
                int i9 = EditorActivity.DEFAULT_MODE;
                return;
            case 20:
                int i10 = EditorActivity.DEFAULT_MODE;
                return;
            case 21:
                int i11 = EditorActivity.DEFAULT_MODE;
                return;
            case 22:
                int i12 = EditorActivity.DEFAULT_MODE;
                return;
            case 23:
                return;
            // The default also covers negative kinds and kinds above 23, so an unknown kind closes
            // the dialog.
            default:
                dialog.dismiss();
                return;
        }
    }
}

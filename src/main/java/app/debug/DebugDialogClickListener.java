/*
 * Dialog click handler bound to a DebugMainActivity, a source entry and an action code fixed at
 * construction; a click passes the entry to one of two static DebugMainActivity methods.
 */
package app.debug;

import android.content.DialogInterface;

import com.qualeren.telvino.five.ui.source.debug.DebugMainActivity;

import app.book.JsBookSource;

public final class DebugDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DebugMainActivity activity;
    public final JsBookSource entry;

    /** DebugMainActivity hands the parsed source over as a BookApi; it is a JsBookSource. */
    public DebugDialogClickListener(DebugMainActivity activity, app.book.BookApi entry, int action) {
        // A BookApi of any other runtime type makes this cast throw ClassCastException before any
        // field is set.
        this(activity, (JsBookSource) entry, action);
    }

    public DebugDialogClickListener(DebugMainActivity activity, JsBookSource entry, int action) {
        this.action = action;
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        JsBookSource et = entry;
        // The clicked button index is ignored, so only the stored action picks the branch: 0 saves
        // and finishes, and every other value saves and updates the source.
        switch (this.action) {
            case 0: {
                DebugMainActivity.saveSourceAndFinish(activity, et);
                return;
            }
            default: {
                DebugMainActivity.saveAndUpdateSource(activity, et);
                return;
            }
        }
    }
}

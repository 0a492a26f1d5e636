/*
 * One class serves two callback shapes, a dialog dismiss listener and a no-argument lazy
 * initializer. kind picks which body runs, and owner is cast to the activity that kind expects.
 * When kind does not match the method called, nothing happens: onDismiss does nothing and invoke
 * returns null.
 */
package app.lang;

import android.content.DialogInterface;

import com.qualeren.telvino.five.ui.InterfaceTtsActivity;
import com.qualeren.telvino.five.ui.SelteNiaActivity;
import com.qualeren.telvino.five.ui.TtsParagraphAdapter;

import kotlin.jvm.functions.Function0;

/**
 * The app's merged "owner + kind" callback. Kind 28 (dismiss listener): the player's sleep-timer
 * sheet closed, so its option views stop getting countdown updates. Kind 29 (lazy initializer):
 * the list adapter of InterfaceTtsActivity.
 */
public final class ActivityRef implements DialogInterface.OnDismissListener, Function0<Object> {
    public final Object owner;
    public final int kind;

    public ActivityRef(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // For kind 28, owner must be a SelteNiaActivity, or the cast throws.
        if (kind == 28) {
            ((SelteNiaActivity) owner).setTimerPanel(null);
        }
    }

    @Override
    public Object invoke() {
        if (kind == 29) {
            // Builds a new adapter on every call, with owner cast to InterfaceTtsActivity.
            return new TtsParagraphAdapter((InterfaceTtsActivity) owner);
        }
        return null;
    }
}

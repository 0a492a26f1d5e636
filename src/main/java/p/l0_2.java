/*
 * A two-argument lambda that, invoked with a Composer, reruns one of two composables chosen by
 * kind and fed owner. It ignores its second argument and always passes changed | 1, so 6 becomes 7
 * and 7 stays 7.
 */
package p;

import androidx.compose.runtime.Composer;

import com.qualeren.telvino.five.ui.OsplLicenses;
import com.qualeren.telvino.five.ui.OsplInfo;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart block of a composable: when its scope is invalidated, the composable runs again with
 * the caller's changed flags (bit 1 added, as a restart does). kind picks the composable.
 */
public final class l0_2 extends Lambda implements Function2 {
    public final int changed;
    public final int kind;
    public final Object owner;

    public l0_2(int changed, int kind, Object owner) {
        super(2);
        this.changed = changed;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (kind) {
            case 5:
                // kind 5 needs owner to be an OsplInfo; any other kind casts owner to ReadMenu2,
                // so a mismatch throws ClassCastException.
                OsplLicenses.OsplLicenseItem((OsplInfo) owner, (Composer) composer, changed | 1);
                break;
            default:
                ((ReadMenu2) owner).Content((Composer) composer, changed | 1);
                break;
        }
        return Unit.INSTANCE;
    }
}

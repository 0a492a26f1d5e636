/*
 * Reapplies the owning activity's window brightness whenever the observed setting changes.
 * onChange calls updateBrightness on every instance, whatever its kind.
 */
package androidx.compose.ui.platform;

import android.database.ContentObserver;
import android.os.Handler;

import com.qualeren.telvino.five.ui.BaseThemeActivity;

/**
 * Content observer whose work depends on kind. Kind 3 follows the system screen brightness
 * setting: each change reapplies the theme's window brightness of the owning activity.
 */
public final class z2_2 extends ContentObserver {
    public final int kind;
    public final Object owner;

    public z2_2(Object owner, Handler handler, int kind) {
        // The handler passed to ContentObserver decides which thread onChange runs on; a null
        // handler delivers the call on a binder thread.
        super(handler);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        ((BaseThemeActivity) this.owner).updateBrightness();
    }
}

/*
 * A Function0 that stores a view and a kind, but its invoke reads neither and always returns Unit,
 * so running it changes nothing.
 */
package effects;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The SideEffect the read menu installs outside edit mode, with the menu's view (kind 1). Its body
 * did not survive the build; like AppTheme's effect in the same place (NoOpAction), it leaves the
 * window as the activity set it up.
 */
public final class ViewEffect extends Lambda implements Function0 {
    public final View view;
    public final int kind;

    public ViewEffect(View view, int kind) {
        // Arity 0 matches Function0.
        super(0);
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

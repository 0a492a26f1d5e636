/*
 * Back-press callback that reads its state's current value on each press and runs it as a
 * Function0, so whichever action the state holds at that moment is the one executed.
 */
package app.compose;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateBackCallback extends OnBackPressedCallback {
    public final State enabledState;

    public StateBackCallback(MutableState stateHolder, boolean enabled) {
        super(enabled);
        this.enabledState = stateHolder;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        ((Function0) this.enabledState.getValue()).invoke();
    }
}

package app.compose;

import androidx.activity.o_2;

import app.compose.remember.MutableState;
import app.compose.remember.StateHolder;

import app.function.Function0;

public final class StateBackCallback extends o_2 {
    public final StateHolder enabledState;

    public StateBackCallback(MutableState stateHolder, boolean enabled) {
        super(enabled);
        this.enabledState = stateHolder;
    }

    @Override // androidx.activity.o_2
    public final void a() {
        ((Function0) this.enabledState.getValue()).invoke();
    }
}

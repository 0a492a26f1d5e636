package app.adapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Forwards observed values to a callback on behalf of a registry fragment.
 */
public final class CallbackObserver implements Observer {
    public final Function1 callback;

    @Override
    public final void onChanged(Object value) {
        Function1 action = this.callback;
        if (action != null) {
            // Values are passed on only while owner.paused is false. A null callback drops every
            // change.
            if (!this.owner.paused) {
                action.invoke(value);
            }
        }

    }

    public final ObserverRegistryFragment owner;

    public CallbackObserver(Function1 callback, ObserverRegistryFragment owner) {
        super();
        this.callback = callback;
        this.owner = owner;
    }
}

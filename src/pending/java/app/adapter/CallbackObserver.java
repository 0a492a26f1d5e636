package app.adapter;

import androidx.lifecycle.Observer;

import app.callback.ActionCallback;

/**
 * Forwards observed values to a callback on behalf of a registry fragment.
 */
public final class CallbackObserver implements Observer {
    public final ActionCallback callback;

    @Override
    public final void onChanged(Object value) {
        ActionCallback action = this.callback;
        if (action != null) {
            // Values are passed on only while owner.active is false. A null callback drops every
            // change.
            if (!this.owner.active) {
                action.invoke(value);
            }
        }

    }

    public final ObserverRegistryFragment owner;

    public CallbackObserver(ActionCallback callback, ObserverRegistryFragment owner) {
        super();
        this.callback = callback;
        this.owner = owner;
    }
}

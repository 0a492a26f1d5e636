package bus;

import app.util.CommonUtils;

import event.EventHub;

/**
 * The build's merged holder (not a library class): here the app's named event channel lookup.
 */
public final class EventBus {

    private EventBus() {
    }

    /** The event channel of this name (the same one CommonUtils.obtainNamedLock gives). */
    public static EventHub of(String name) {
        return CommonUtils.obtainNamedLock(name);
    }
}

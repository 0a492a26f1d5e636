/*
 * A one-method alias: C forwards to CommonUtils.obtainNamedLock, so it shares the same
 * name-to-channel mapping as the other lookups.
 */
package app.util;

import event.EventHub;

/**
 * The build's merged holder (not a library class): here the app's named event channel lookup.
 */
public final class k_2 {

    private k_2() {
    }

    /** The event channel of this name (the same one CommonUtils.obtainNamedLock gives). */
    public static EventHub C(String name) {
        return CommonUtils.obtainNamedLock(name);
    }
}

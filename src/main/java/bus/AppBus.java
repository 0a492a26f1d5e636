package bus;

import app.util.CommonUtils;

import event.EventHub;

/** The app's named event channels under the name BookInfoActivity uses. */
public final class AppBus {

    private AppBus() {
    }

    /** The event channel of this name (the same one CommonUtils.obtainNamedLock gives). */
    public static EventHub channel(String name) {
        return CommonUtils.obtainNamedLock(name);
    }
}

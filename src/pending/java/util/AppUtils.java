package util;

import app.util.CommonUtils;
import event.EventHub;

/**
 * The app helpers under the name EpubParser imports (the shelf's event posts): the dp/screen
 * helpers of app.display.AppUtils, and obtainNamedLock, which is CommonUtils'.
 */
public class AppUtils extends app.display.AppUtils {

    protected AppUtils() {
    }

    public static EventHub obtainNamedLock(String name) {
        return CommonUtils.obtainNamedLock(name);
    }
}

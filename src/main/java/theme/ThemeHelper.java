/*
 * Thin static wrappers over inherited AppUtils methods; the private constructor keeps the class
 * from being instantiated.
 */
package theme;

import android.app.Activity;
import android.content.Context;

/**
 * app.display.AppUtils under the package BookInfoActivity imports it from, with the two status-bar
 * helpers under its names.
 */
public final class ThemeHelper extends app.display.AppUtils {
    private ThemeHelper() {
    }

    /** Light (dark icons) or dark status bar. */
    public static void applyStatusBar(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    /** The status bar height in whole pixels. */
    public static int statusBarHeight(Context context) {
        // The cast drops any fraction, so a height of 24.75 becomes 24.
        return (int) getStatusBarHeight(context);
    }
}

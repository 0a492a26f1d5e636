/*
 * Sets the display-cutout mode on the given window attributes; it takes effect only once the
 * caller applies those attributes to the window.
 */
package windowutil;

import android.os.Build;
import android.view.WindowManager;

/**
 * Window attribute helpers.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Lets the window draw into the display cutout on the short edges (API 28+). */
    public static void applyCutout(WindowManager.LayoutParams attributes) {
        // The field exists only from API 28, so on older devices the attributes are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /** Same as applyCutout (the comic reader's name). */
    public static void applyCutoutMode(WindowManager.LayoutParams attributes) {
        applyCutout(attributes);
    }
}

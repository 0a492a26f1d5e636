/*
 * Static screen and window helpers built on the platform's DisplayMetrics, run-time resource
 * lookup and the androidx insets controller. The conversions use the metrics of the given
 * context's resources, while getDensity reads the system resources, so the two can differ when a
 * context overrides its configuration. The bar and brightness setters act on the activity's
 * current window on each call, and nothing is cached. The alias names at the bottom pass their
 * arguments straight through, and obtainNamedLock and isActive hand on to other helpers.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Screen helpers: dp and sp to pixels, screen and system bar sizes, light system bars and window
 * brightness. The short names below only hand on to the full ones.
 */
public class AppUtils {

    // Not final: display.AppUtils and utils.AppUtils (the packages some callers import it from)
    // extend it, so its statics are reachable under those names too.
    protected AppUtils() {
    }

    /** CommonUtils.obtainNamedLock, which R8 had merged into the same helper class (EpubParser calls it here). */
    public static event.EventHub obtainNamedLock(String name) {
        return app.util.CommonUtils.obtainNamedLock(name);
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        // For example, 16 dp at density 2.75 is exactly 44 px, while 15 dp is 41.25 and rounds to
        // 41.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static float dpToPx(Context context, float dp) {
        // This float form is not rounded: 15 dp at density 2.75 returns 41.25.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        // Follows the user's font scale as well as the density, so the same sp value can give more
        // pixels than the same dp value.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * The display density of the system resources (1 for 160 dpi).
     */
    public static float getDensity() {
        // Resources.getSystem() does not see per-context overrides, so this can differ from the
        // density that dpToPx uses. A 480 dpi screen gives 3.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // These are the metrics for the current orientation, so the two values swap when the
        // device rotates.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 0 when the system names no such size.
     */
    public static float getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static float getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static float systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier looks the name up among the android package's dimen resources at run time.
        // It returns 0 when the name is not found, which the id > 0 check catches.
        int id = resources.getIdentifier(name, "dimen", "android");
        // getDimensionPixelSize already rounds to whole pixels, so the float result never has a
        // fraction.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Light bars take dark icons.
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        // A fresh controller is built on the window and its decor view for each call, and nothing
        // is kept between calls.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    public static void setLightNavigationBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightNavigationBars(light);
    }

    public static void setLightSystemBars(Activity activity, boolean light) {
        // The status bar is set first, then the navigation bar, and both take the same light flag.
        setLightStatusBar(activity, light);
        setLightNavigationBar(activity, light);
    }

    /**
     * 0 to 1; a negative value gives the brightness back to the system.
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The attributes are changed and then passed back, because setAttributes is the call that
        // makes the window apply the new value.
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);
    }

    /**
     * dp keeps the rounded int form and dpFloat keeps the unrounded float form.
     */
    public static int dp(Context context, int dp) { return dpToPx(context, dp); }

    public static float dpFloat(Context context, float dp) { return dpToPx(context, dp); }

    public static float dp2px(Context context, float dp) { return dpToPx(context, dp); }

    /**
     * Which dp2px runs depends on the argument type: dp2px(context, 15) rounds, and dp2px(context,
     * 15f) does not.
     */
    public static int dp2px(Context context, int dp) { return dpToPx(context, dp); }

    public static float sp(Context context, float sp) { return spToPx(context, sp); }

    public static float getNavBarHeight(Context context) { return getNavigationBarHeight(context); }

    /** kotlinx's CoroutineScope.isActive (the comment loaders' name). */
    public static boolean isActive(kotlinx.coroutines.CoroutineScope scope) { return kotlinx.coroutines.CoroutineScopeKt.isActive(scope); }

    /**
     * The cast cuts off nothing, because getDimensionPixelSize has already given a whole number.
     */
    public static int navigationBarHeight(Context context) { return (int) getNavigationBarHeight(context); }

    public static void setNavigationBarLightMode(Activity activity, boolean light) { setLightNavigationBar(activity, light); }

    /**
     * Both names only set screenBrightness. setWindowLight takes a brightness value, not a light
     * flag.
     */
    public static void setWindowBrightness(Activity activity, float brightness) { setScreenBrightness(activity, brightness); }

    public static void setWindowLight(Activity activity, float brightness) { setScreenBrightness(activity, brightness); }
}

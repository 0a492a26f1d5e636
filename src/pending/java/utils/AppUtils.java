package utils;

/**
 * app.display.AppUtils under the package some callers import it from; every member is the
 * inherited static one.
 */
public final class AppUtils extends app.display.AppUtils {
    private AppUtils() {
    }
}

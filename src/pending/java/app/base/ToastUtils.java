package app.base;

/**
 * app.toast.ToastUtils under the package some callers import it from; every member is the
 * inherited static one.
 */
public final class ToastUtils extends app.toast.ToastUtils {
    private ToastUtils() {
    }
}

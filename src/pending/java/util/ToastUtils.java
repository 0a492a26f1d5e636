package util;

/**
 * app.toast.ToastUtils (and the script editor's state in state.ToastUtils) under the package some
 * callers import it from; every member is the inherited static one.
 */
public final class ToastUtils extends state.ToastUtils {
    private ToastUtils() {
    }
}

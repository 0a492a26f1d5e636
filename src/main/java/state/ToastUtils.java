/*
 * Static holder that the editor's screens read and write directly, so both values outlive any one
 * screen and last as long as the process.
 */
package state;

/**
 * The interface-script editor's shared state (JSInterfaceEditActivity, its editor page and its
 * icon menu): the script being edited and the picked icon as PNG bytes (null when there is none).
 * The toast members are app.toast.ToastUtils's.
 */
public class ToastUtils extends app.toast.ToastUtils {
    public static String scriptText = "";
    public static byte[] iconBytes;

    protected ToastUtils() {
    }
}

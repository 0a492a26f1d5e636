/*
 * The last toast is kept in a static field so show can cancel it before making the next. Each call
 * inflates a fresh layout. As with any Toast, it has to run on a thread with a Looper. showToast
 * is the same call under a second name.
 */
package app.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeren.telvino.five.R;

/**
 * The app's toast: the message in layout_toast, centred on screen. Only one toast is shown at a
 * time; a new one cancels the one before.
 */
public class ToastUtils {

    public static Toast currentToast;

    // Not final: the same-named classes in the packages some callers import it from extend it.
    protected ToastUtils() {
    }

    public static void show(Context context, String message) {
        // Cancelling first means a quick second call replaces the visible toast instead of
        // queueing behind it.
        Toast toast = currentToast;
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null, false);
        ((TextView) view.findViewById(R.id.toastText)).setText(message);
        toast.setView(view);
        // Offsets of 0, 0 keep the toast exactly at the gravity position.
        toast.setGravity(17, 0, 0);
        currentToast = toast;
        toast.show();
    }

    public static void showToast(Context context, String message) { show(context, message); }
}

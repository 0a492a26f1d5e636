/*
 * Small static helpers for activities and files. They set system UI flag bits, make the system
 * bars transparent, check that a document Uri exists, join a download path and hex-encode bytes.
 * Each works only on its arguments, with no shared state.
 */
package androidx.core.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

/**
 * App helpers that R8 merged into this holder (its Kotlin intrinsics members are already mapped
 * at their calls). Only the members the app calls are here.
 */
public final class m_2 {

    /** Outline: the value's text form (an enum's name). */
    public static String U(Object value) {
        // A null value gives the text null instead of an exception.
        return String.valueOf(value);
    }
    private m_2() {
    }

    /** Whether the document a Uri names exists (DocumentFile over the Uri). */
    public static boolean P(android.content.Context context, android.net.Uri uri) {
        // A Uri that is not a document Uri and whose first path segment is tree is opened as a
        // tree. Everything else, including a Uri with no path segments, is opened as a single
        // document.
        androidx.documentfile.provider.DocumentFile file = androidx.documentfile.provider.DocumentFile.isDocumentUri(context, uri)
                || !"tree".equals(uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0))
                ? androidx.documentfile.provider.DocumentFile.fromSingleUri(context, uri)
                : androidx.documentfile.provider.DocumentFile.fromTreeUri(context, uri);
        // Either factory may return null, and a null file counts as not existing.
        return file != null && file.exists();
    }

    /** Adds the given View.SYSTEM_UI_FLAG_* bits to the activity's decor view. */
    public static void u0(Activity activity, int flags) {
        View decorView = activity.getWindow().getDecorView();
        // The bits are ORed in and other set bits are left alone: current 0b0101 with flags 0b0010
        // gives 0b0111.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    /** Clears the given View.SYSTEM_UI_FLAG_* bits on the activity's decor view. */
    public static void C(Activity activity, int flags) {
        View decorView = activity.getWindow().getDecorView();
        // ANDing with the complement clears only the given bits: 0b0111 with flags 0b0010 becomes
        // 0b0101, and bits already clear stay clear.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
    }

    /** The downloader's file path: directory and file name joined. */
    public static String Z(String dirPath, String fileName) {
        // The separator is always inserted: dirPath d and fileName f give d/f on Android, whose
        // separator is a slash.
        return dirPath + File.separator + fileName;
    }

    /** Makes the status bar transparent, drawn by the window. */
    public static void D0(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag set before the color,
        // because the window applies setStatusBarColor only when it draws the bar background
        // itself and the translucent flag is off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Makes the navigation bar transparent, drawn by the window. */
    public static void C0(Activity activity) {
        Window window = activity.getWindow();
        // The navigation bar follows the same rule, so setNavigationBarColor needs this flag order
        // as well.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** The bytes as lowercase hex, two digits each. */
    public static String N(byte[] bytes) {
        // The capacity is two characters per byte, exactly the output length.
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask after the shift drops the sign bits of negative bytes: -1 gives digits 15
            // and 15, written ff, and {10, -1} encodes as 0aff. forDigit returns lowercase
            // letters.
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}

/*
 * Attaches one throwable as suppressed on another. It uses Throwable.addSuppressed on Android API
 * 19 and above, and falls back to the inherited Kotlin implementation on older platforms.
 */
package app.error;

import android.os.Build;

import kotlin.internal.PlatformImplementations;

public class SuppressingStrategy extends PlatformImplementations {
    @Override // kotlin.internal.PlatformImplementations
    public final void addSuppressed(Throwable cause, Throwable exception) {
        Integer sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == null || sdkInt.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}

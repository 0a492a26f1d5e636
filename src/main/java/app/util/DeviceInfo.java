/*
 * Asks the system for the ID on every call, with no caching. AppContextHolder must already hold
 * the app at the first call.
 */
package app.util;

import android.provider.Settings;

import app.core.AppContextHolder;

/**
 * Identifies this device: its Android ID, which stays the same for the app on this device until a
 * factory reset. The book-source device lock in JsRuleEngine compares against it.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * The Android ID of this device, or "" where the system has none.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContextHolder.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Callers always get a String, never null.
        return id == null ? "" : id;
    }
}

/*
 * Static access to the application object, its configuration and the single database helper,
 * reached through TelviNo's companion and FunDatabaseHelper's static instance field. getDatabase
 * creates the helper lazily, with double-checked locking on FunDatabaseHelper.class, so every
 * caller shares one helper. The many short names at the bottom add no behavior of their own, so
 * any change belongs in getApp, getConfig or getDatabase.
 */
package app.core;

import android.content.Context;

import app.config2.FunDatabaseHelper;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;

/**
 * The app's globals in one place: the TelviNo instance and its AppConfig (both set by
 * TelviNo.onCreate), and the one FunDatabaseHelper. The short names below only hand on to
 * getApp, getConfig and getDatabase.
 */
public class AppContextHolder {

    // Not final: the same-named classes in the packages some callers import extend it, so its
    // statics are reachable under those names too.
    protected AppContextHolder() {
    }

    /**
     * Throws until TelviNo.onCreate has run.
     */
    public static TelviNo getApp() {
        return TelviNo.Companion.getInstance();
    }

    public static AppConfig getConfig() {
        return TelviNo.Companion.getAppConfig();
    }

    /**
     * The helper is made once, on the application context. With open set, the database is opened
     * at once, so that its schema is created or upgraded before anything reads it.
     */
    public static FunDatabaseHelper getDatabase(Context context, boolean open) {
        // The first read takes no lock. The lock is taken only while no helper exists yet.
        FunDatabaseHelper helper = FunDatabaseHelper.instance;
        if (helper == null) {
            synchronized (FunDatabaseHelper.class) {
                // Read again under the lock, because another thread may have stored a helper
                // between the first check and taking the lock. Reusing that helper keeps a single
                // instance.
                helper = FunDatabaseHelper.instance;
                if (helper == null) {
                    // The helper is given the application context, not the caller's, so it is
                    // never built on an activity.
                    helper = new FunDatabaseHelper(context.getApplicationContext());
                    FunDatabaseHelper.instance = helper;
                }
            }
        }
        if (open) {
            // The returned database is not kept; the call is made only to open it. With open
            // false, the helper is returned without touching the database.
            helper.getWritableDatabase();
        }
        return helper;
    }

    /**
     * Each of these returns exactly what getApp returns, so each also throws before
     * TelviNo.onCreate has run.
     */
    public static TelviNo get() { return getApp(); }

    public static TelviNo telviNo() { return getApp(); }

    public static TelviNo getInstance() { return getApp(); }

    public static TelviNo getContext() { return getApp(); }

    public static TelviNo getAppContext() { return getApp(); }

    public static TelviNo context() { return getApp(); }

    public static TelviNo appContext() { return getApp(); }

    /**
     * All three configuration names return getConfig's result.
     */
    public static AppConfig getAppConfig() { return getConfig(); }

    public static AppConfig getCurrent() { return getConfig(); }

    public static AppConfig config() { return getConfig(); }

    /**
     * All five database names pass context and open straight to getDatabase and share its single
     * helper, whatever the name says.
     */
    public static FunDatabaseHelper openDatabase(Context context, boolean open) { return getDatabase(context, open); }

    public static FunDatabaseHelper open(Context context, boolean open) { return getDatabase(context, open); }

    public static FunDatabaseHelper database(Context context, boolean open) { return getDatabase(context, open); }

    public static FunDatabaseHelper getDbHelper(Context context, boolean open) { return getDatabase(context, open); }

    public static FunDatabaseHelper getPrefs(Context context, boolean open) { return getDatabase(context, open); }
}

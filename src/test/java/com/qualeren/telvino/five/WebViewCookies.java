/*
 * Replaces CookieManager.getInstance in Robolectric tests with one lazily made RoboCookieManager.
 * Its setCookie keeps the cookie in memory as usual and then writes the cookie's first name=value
 * pair to an SQLite cookies table under the app's data directory. Each write opens, updates and
 * closes the database, so the row is on disk once setCookie returns. reset drops the manager
 * between tests, but nothing here removes the file.
 */
package com.qualeren.telvino.five;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import java.io.File;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the device WebView's cookie database. On a device the WebView keeps the cookies that
 * android.webkit.CookieManager takes in app_webview/Default/Cookies (table cookies: host_key, name,
 * value, ...), the file the app's CookieStore reads; Robolectric's CookieManager keeps them in
 * memory only. This one also writes each cookie set for a URL into that file, for the URL's host.
 */
@Implements(CookieManager.class)
public class WebViewCookies {
    /**
     * The one manager that getInstance hands out until reset clears it.
     */
    private static CookieManager instance;

    @Implementation
    protected static CookieManager getInstance() {
        if (instance == null) {
            instance = new RoboCookieManager() {
                @Override
                public void setCookie(String url, String value) {
                    super.setCookie(url, value);
                    // split(";", 2)[0] keeps only the text before the first semicolon, so
                    // "sid=abc; Path=/" gives "sid=abc" and the attributes are dropped; a URL
                    // without a host gives a null host, which keep ignores.
                    keep(Uri.parse(url).getHost(), value.split(";", 2)[0]);
                }
            };
        }
        return instance;
    }

    @Resetter
    public static void reset() {
        // The next getInstance builds a fresh manager with no cookies in memory; rows already
        // written to the database file stay.
        instance = null;
    }

    private static void keep(String host, String pair) {
        int eq = pair.indexOf('=');
        // eq is -1 when there is no '=' and 0 when the name is empty (as in "=x"); both store
        // nothing.
        if (host == null || eq <= 0) {
            return;
        }
        File file = new File(RuntimeEnvironment.getApplication().getDataDir(), "app_webview/Default/Cookies");
        // The folders must exist before openOrCreateDatabase can create the file.
        file.getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            // The UNIQUE pair, together with CONFLICT_REPLACE below, makes a second cookie of the
            // same name for a host replace the old row instead of adding one.
            db.execSQL("CREATE TABLE IF NOT EXISTS cookies (host_key TEXT NOT NULL, name TEXT NOT NULL,"
                    + " value TEXT NOT NULL, UNIQUE (host_key, name))");
            ContentValues row = new ContentValues();
            row.put("host_key", host);
            // Name and value are trimmed; "a=" stores an empty value.
            row.put("name", pair.substring(0, eq).trim());
            row.put("value", pair.substring(eq + 1).trim());
            db.insertWithOnConflict("cookies", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}

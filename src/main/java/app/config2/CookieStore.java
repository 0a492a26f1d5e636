package app.config2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.webkit.CookieManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import com.qualeren.telvino.five.TelviNo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads and writes the "cookies" table (host_key, name, value) through helper. A null helper makes
 * every method return early with nothing done.
 */
public final class CookieStore {

    public static CookieStore instance = null;

    public NamedDatabaseHelper helper;

    public CookieStore(NamedDatabaseHelper namedDatabaseHelper) {
        this.helper = namedDatabaseHelper;
    }

    /**
     * The one store, on the cookie database the app's WebView keeps (app_webview/Default/Cookies,
     * or app_webview/Cookies on older WebViews). Until the WebView has written that file the store
     * has no helper, and it is looked for again on the next call.
     */
    public static synchronized CookieStore getInstance(Context context) {
        if (instance == null || instance.helper == null) {
            TelviNo app = (TelviNo) context.getApplicationContext();
            File file = new File(app.getDataDir(), "app_webview/Default/Cookies");
            if (!file.exists()) {
                file = new File(app.getDataDir(), "app_webview/Cookies");
            }
            instance = new CookieStore(file.exists() ? new NamedDatabaseHelper(app, file.getPath()) : null);
        }
        return instance;
    }

    /**
     * Returns cookies whose host_key ends with any given host. An empty host list or null helper
     * yields an empty list.
     */
    /** = getCookiesForHosts (HttpUtils' name). */
    public final ArrayList<CookieEntry> filterCookies(List<String> cookieKey) {
        return getCookiesForHosts(cookieKey);
    }

    public final ArrayList<CookieEntry> getCookiesForHosts(List<String> cookieKey) {
        Intrinsics.checkNotNullParameter(cookieKey, "cookieKey");
        ArrayList array = new ArrayList<>();
        if (this.helper == null || cookieKey.isEmpty()) {
            return array;
        }
        StringBuilder sb = new StringBuilder();
        Iterator ka = cookieKey.iterator();
        while (ka.hasNext()) {
            String i = (String) ka.next();
            // The first host opens the WHERE clause and later hosts join it with OR.
            boolean isEmpty = sb.length() == 0;
            // "%" + host with LIKE matches any host_key ending in the host. For example,
            // "example.com" also matches ".example.com" and "a.example.com".
            sb.append((isEmpty ? " WHERE host_key LIKE " : " OR host_key LIKE ") + DatabaseUtils.sqlEscapeString("%" + i) + " ");
        }
        SQLiteOpenHelper helpers = this.helper;
        Intrinsics.checkNotNull(helpers);
        SQLiteDatabase db = helpers.getReadableDatabase();
        Intrinsics.checkNotNull(db);
        // The WHERE clause is passed together with the table name
        Cursor readCookie = db.query("cookies " + ((Object) sb), (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
        try {
            while (readCookie.moveToNext()) {
                String host;
                int index = readCookie.getColumnIndexOrThrow("host_key");
                // Rows with a null host, name or value are skipped rather than returned with empty
                // fields.
                if (readCookie.isNull(index)) {
                    host = null;
                } else {
                    host = readCookie.getString(index);
                }
                if (host == null) {
                    continue;
                }
                String hostKey = host;
                int nameIndex = readCookie.getColumnIndexOrThrow("name");
                String name = readCookie.isNull(nameIndex) ? null : readCookie.getString(nameIndex);
                if (name == null) {
                    continue;
                }
                String name2 = name;
                int valueIndex = readCookie.getColumnIndexOrThrow("value");
                String value = readCookie.isNull(valueIndex) ? null : readCookie.getString(valueIndex);
                if (value == null) {
                    continue;
                }
                String value2 = value;
                CookieEntry entry = new CookieEntry();
                entry.host = hostKey;
                entry.name = name2;
                entry.value = value2;
                array.add(entry);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CloseableKt.closeFinally(readCookie, th);
                throw th2;
            }
        }
        CloseableKt.closeFinally(readCookie, null);
        return array;
    }

    public final ArrayList<CookieEntry> getCookiesByNameAndHosts(String name, List<String> cookieKey) {
        ArrayList array = new ArrayList<>();
        if (this.helper == null) {
            return array;
        }
        if (cookieKey.isEmpty()) {
            return array;
        }
        // An empty name yields an empty list without querying.
        if (name.length() == 0) {
            return array;
        }
        StringBuilder sb = new StringBuilder();
        Iterator ka = cookieKey.iterator();
        while (ka.hasNext()) {
            String i = (String) ka.next();
            boolean isEmpty = sb.length() == 0;
            // Parentheses group the host alternatives so the trailing AND name=... applies to all
            // of them, not only to the last OR term.
            sb.append((isEmpty ? " WHERE (host_key LIKE " : " OR host_key LIKE ") + DatabaseUtils.sqlEscapeString("%" + i) + " ");
        }
        sb.append(")");
        SQLiteOpenHelper helpers = this.helper;
        Intrinsics.checkNotNull(helpers);
        SQLiteDatabase db = helpers.getReadableDatabase();
        Intrinsics.checkNotNull(db);
        Cursor readCookieName = db.query("cookies " + ((Object) sb) + " AND name=" + DatabaseUtils.sqlEscapeString(name), (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
        try {
            while (readCookieName.moveToNext()) {
                String host;
                int index = readCookieName.getColumnIndexOrThrow("host_key");
                if (readCookieName.isNull(index)) {
                    host = null;
                } else {
                    host = readCookieName.getString(index);
                }
                if (host == null) {
                    continue;
                }
                String hostKey = host;

                String cookieName;
                int nameIndex = readCookieName.getColumnIndexOrThrow("name");
                if (readCookieName.isNull(nameIndex)) {
                    cookieName = null;
                } else {
                    cookieName = readCookieName.getString(nameIndex);
                }
                if (cookieName == null) {
                    continue;
                }
                String value;
                int valueIndex = readCookieName.getColumnIndexOrThrow("value");
                if (readCookieName.isNull(valueIndex)) {
                    value = null;
                } else {
                    value = readCookieName.getString(valueIndex);
                }
                if (value == null) {
                    continue;
                }
                String value2 = value;
                CookieEntry entry = new CookieEntry();
                entry.host = hostKey;
                entry.name = cookieName;
                entry.value = value2;
                array.add(entry);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CloseableKt.closeFinally(readCookieName, th);
                throw th2;
            }
        }
        CloseableKt.closeFinally(readCookieName, null);
        return array;
    }

    /**
     * If any row matches the hosts and cookie name, its value is updated. Otherwise the cookie is
     * handed to the WebView cookie manager.
     */
    public final void putCookie(String cookie, String value, List<String> cookieKey) {
        if (this.helper == null) {
            return;
        }
        if (cookieKey.isEmpty()) {
            return;
        }
        if (cookie.length() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Iterator ka = cookieKey.iterator();
        while (ka.hasNext()) {
            String i = (String) ka.next();
            boolean isEmpty = sb.length() == 0;
            sb.append((isEmpty ? " WHERE (host_key LIKE " : " OR host_key LIKE ") + DatabaseUtils.sqlEscapeString("%" + i) + " ");
        }
        sb.append(")");
        SQLiteOpenHelper helpers = this.helper;
        Intrinsics.checkNotNull(helpers);
        SQLiteDatabase db = helpers.getReadableDatabase();
        Intrinsics.checkNotNull(db);
        Cursor readCookieName = db.query("cookies " + ((Object) sb) + " AND name=" + DatabaseUtils.sqlEscapeString(cookie), (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
        try {
            if (readCookieName.moveToNext()) {
                SQLiteOpenHelper helpers1 = this.helper;
                Intrinsics.checkNotNull(helpers1);
                SQLiteDatabase db2 = helpers1.getReadableDatabase();
                Intrinsics.checkNotNull(db2);
                // One match is enough to update every row matching the host pattern and name. A
                // null value is stored as the text "null".
                db2.execSQL("UPDATE cookies SET value=" + DatabaseUtils.sqlEscapeString(String.valueOf(value)) + " " + ((Object) sb) + " AND name=" + DatabaseUtils.sqlEscapeString(cookie));
            } else {
                // No stored cookie yet: let the WebView cookie manager create it for the first host
                CookieManager.getInstance().setCookie((String) cookieKey.get(0), cookie + "=" + value);
                // Forces the new cookie out to persistent storage right away.
                CookieManager.getInstance().flush();
            }
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CloseableKt.closeFinally(readCookieName, th);
                throw th2;
            }
        }
        CloseableKt.closeFinally(readCookieName, null);
    }
}

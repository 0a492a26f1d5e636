/*
 * Reads and writes saved WebDAV accounts through the app's database helper, mapping a
 * BookCacheRecordC's fields onto the webdev columns. contains looks for a url-and-name pair, add
 * inserts a row, and replace deletes every row with that pair before adding, so one row for the
 * pair remains.
 */
package storage;

import app.core.AppContextHolder;
import android.content.ContentValues;
import android.database.Cursor;

import app.cache.BookCacheRecordC;
import app.core.AppContextHolder;

/**
 * The saved WebDAV accounts (table webdev: url, name, password, showName, ico). A record carries
 * name in title, server url in author, password in url, display name in coverUrl and the icon in
 * data.
 */
public final class WebDevAccountStore {
    private WebDevAccountStore() {
    }

    /** Whether an account with this server url and name is saved. */
    public static boolean contains(String url, String name) {
        try (Cursor cursor = AppContextHolder.getDatabase(AppContextHolder.getApp(), false).getReadableDatabase()
                .rawQuery("SELECT url FROM webdev WHERE url = ? AND name = ?", new String[]{url, name})) {
            // moveToNext is true only when at least one row matched; try-with-resources closes the
            // cursor on both outcomes.
            return cursor.moveToNext();
        }
    }

    /**
     * Inserts without looking for an existing pair, so two calls save two rows;
     * SQLiteDatabase.insert signals failure by returning -1 rather than throwing.
     */
    public static void add(BookCacheRecordC record) {
        ContentValues values = new ContentValues();
        values.put("url", record.author);
        values.put("name", record.title);
        values.put("password", record.url);
        values.put("showName", record.coverUrl);
        values.put("ico", record.data);
        AppContextHolder.getDatabase(AppContextHolder.getApp(), false).getWritableDatabase().insert("webdev", null, values);
    }

    /** Replaces the saved account with the same server url and name. */
    public static void replace(BookCacheRecordC record) {
        AppContextHolder.getDatabase(AppContextHolder.getApp(), false).getWritableDatabase()
                .delete("webdev", "url = ? AND name = ?", new String[]{record.author, record.title});
        // Every row with this url and name is deleted first, so duplicates left by add collapse
        // into the single new row.
        add(record);
    }
}

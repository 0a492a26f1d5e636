package app.config2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qualeren.telvino.five.TelviNo;

/**
 * Opens the named database file at version 1 without creating or migrating any tables. Any table
 * read through it must already exist in that file.
 */
public final class NamedDatabaseHelper extends SQLiteOpenHelper {

    public static NamedDatabaseHelper instance = null;

    public NamedDatabaseHelper(TelviNo applicationContext, String name) {
        super(applicationContext, name, (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

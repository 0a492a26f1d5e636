package app.config2;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import json.JsonArray2;
import json.JsonObject2;

import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

/**
 * Opens "fundatabase.db" at schema version 18. Schema comes from asset files
 * "table/<version>.json", each holding a "tables" array of objects with "name", "command" and
 * "columns".
 */
public final class FunDatabaseHelper extends SQLiteOpenHelper {

    public static FunDatabaseHelper instance = null;

    public final Context context;

    public FunDatabaseHelper(Context applicationContext) {
        // Raising this version to N makes onUpgrade open "table/N.json". Without that asset, open
        // throws and the upgrade fails.
        super(applicationContext, "fundatabase.db", (SQLiteDatabase.CursorFactory) null, 18);
        this.context = applicationContext;
    }

    public final void execute(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        getWritableDatabase().execSQL(code);
    }

    /**
     * Table and request are joined into the table argument, so request can carry SQL that follows
     * FROM. For example, ("books", "WHERE id=1") queries " books WHERE id=1".
     */
    public final Cursor queryTable(String table, String request) {
        Intrinsics.checkNotNullParameter(request, "request");
        SQLiteDatabase database = getReadableDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        sb.append(table);
        sb.append(" ");
        sb.append(request);
        Cursor query = database.query(sb.toString(), (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
        Intrinsics.checkNotNullExpressionValue(query, "readableDatabase.query (\u2026 null,\n        null\n    )");
        return query;
    }

    public final void deleteRows(String table, String request) {
        Intrinsics.checkNotNullParameter(request, "request");
        getWritableDatabase().delete(table, request, (String[]) null);
    }

    public final void updateRows(String Table, String whereClause, ContentValues values) {
        Intrinsics.checkNotNullParameter(whereClause, "whereClause");
        // update() adds its own WHERE, so the word is removed here. For example, "WHERE id=1"
        // becomes " id=1".
        getWritableDatabase().update(Table, values, StringsKt.replace(whereClause, "WHERE", "", false), (String[]) null);
    }

    // Other names callers use for the four helpers above.
    /** The shared helper (= AppContextHolder.getDatabase). */
    public static FunDatabaseHelper getInstance(Context context, boolean open) { return app.core.AppContextHolder.getDatabase(context, open); }

    public static FunDatabaseHelper open(Context context, boolean open) { return app.core.AppContextHolder.getDatabase(context, open); }

    /** The application (= AppContextHolder.getAppContext()). */
    public static Context appContext() { return app.core.AppContextHolder.getAppContext(); }

    /** queryTable with request's ? placeholders bound from args. */
    public final Cursor queryTable(String table, String request, String[] args) {
        return getReadableDatabase().query(" " + table + " " + request, null, null, args, null, null, null);
    }

    public final Cursor queryRows(String table, String request) { return queryTable(table, request); }

    public final Cursor query(String table, String request) { return queryTable(table, request); }

    public final void execSql(String code) { execute(code); }

    public final void delete(String table, String request) { deleteRows(table, request); }

    /**
     * HostDeleteListener's name for deleteRows.
     */
    public final void putString(String table, String request) { deleteRows(table, request); }

    public final void update(String table, String whereClause, ContentValues values) { updateRows(table, whereClause, values); }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            if (db == null) {
                return;
            }
            AssetManager assetManager = this.context.getAssets();
            // Must stay in step with the version passed to the constructor, since a fresh install
            // builds the schema from this file alone.
            InputStream in = assetManager != null ? assetManager.open("table/18.json") : null;
            if (in != null) {
                String code = new String(ByteStreamsKt.readBytes(in), kotlin.text.Charsets.UTF_8);
                in.close();
                JsonArray2 tables = new JsonObject2(code).getArray("tables");
                int i = 0;
                for (int n = tables.length(); i < n; i++) {
                    JsonObject2 json = tables.getObject(i);
                    json.getString("name");
                    db.execSQL(json.getString("command"));
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            if (db == null) {
                return;
            }
            // Only the newVersion file is read. Upgrading 16 to 18 reads table/18.json and never
            // table/17.json, so each file must describe the full schema.
            if (newVersion > oldVersion) {
                AssetManager assetManager = this.context != null ? this.context.getAssets() : null;
                InputStream in = assetManager != null ? assetManager.open("table/" + newVersion + ".json") : null;
                if (in != null) {
                    String code = new String(ByteStreamsKt.readBytes(in), kotlin.text.Charsets.UTF_8);
                    in.close();
                    JsonArray2 tables = new JsonObject2(code).getArray("tables");
                    int i = 0;
                    for (int n = tables.length(); i < n; i++) {
                        JsonObject2 json = tables.getObject(i);
                        String name = json.getString("name");
                        String command = json.getString("command");
                        StringBuilder sb = new StringBuilder();
                        sb.append("sqlite_master WHERE type=\"table\" AND name = '");
                        sb.append(name);
                        sb.append("'");
                        Cursor cursor = db.query(sb.toString(), (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
                        int count = cursor.getCount();
                        cursor.close();
                        // Tables missing from sqlite_master are created from the file's command.
                        // Existing tables are kept unless their column count differs from
                        // "columns".
                        if (count <= 0) {
                            db.execSQL(command);
                        } else {
                            Cursor cursor2 = db.query(name, (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
                            // The column layout changed: move the old rows into a freshly created table
                            if (cursor2.getColumnCount() != json.getArray("columns").length()) {
                                cursor2.close();
                                // Renaming first frees the original name so command can create the
                                // new table under it. The backup is dropped once every row has
                                // been copied.
                                db.execSQL("ALTER TABLE '" + name + "' RENAME TO '" + name + "_Back';");
                                cursor2 = db.query("'" + name + "_Back'", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
                                db.execSQL(command);
                                while (cursor2.moveToNext()) {
                                    ContentValues values = new ContentValues();
                                    int columnCount = cursor2.getColumnCount();
                                    for (int i2 = 0; i2 < columnCount; i2++) {
                                        String name2 = cursor2.getColumnName(i2);
                                        // Cursor type codes are 1 integer, 2 float, 3 string and 4 blob.
                                        // Null values (0) fall to default and are left out, so the
                                        // new table's column default applies.
                                        switch (cursor2.getType(i2)) {
                                            default:
                                                continue;
                                            case 4:
                                                values.put(name2, cursor2.getBlob(i2));
                                                break;
                                            case 3:
                                                values.put(name2, cursor2.getString(i2));
                                                break;
                                            case 2:
                                                values.put(name2, Double.valueOf(cursor2.getDouble(i2)));
                                                break;
                                            case 1:
                                                values.put(name2, Long.valueOf(cursor2.getLong(i2)));
                                                break;
                                        }
                                    }
                                    db.insert(name, (String) null, values);
                                }
                                db.execSQL("DROP TABLE '" + name + "_Back';");
                            }
                            cursor2.close();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including checked IOException from asset access, propagates unchanged
            // and aborts opening the database.
            throw sneakyThrow(e);
        }
    }

    /**
     * The empty body keeps the existing schema rather than taking SQLiteOpenHelper's default
     * failure on a version downgrade.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

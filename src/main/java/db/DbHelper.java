/*
 * A static pass-through: getInstance hands both arguments to AppContextHolder.getDatabase and
 * returns its result. The private constructor leaves PLACE as the only instance.
 */
package db;

import android.content.Context;

import app.config2.FunDatabaseHelper;
import app.core.AppContextHolder;

/**
 * The app database under the name some callers import: getInstance(context, open) is the one
 * FunDatabaseHelper (AppContextHolder.getDatabase). PLACE is what the interface-list delete handler
 * reads before opening it; it holds no state.
 */
public final class DbHelper {
    public static final DbHelper PLACE = new DbHelper();

    private DbHelper() {
    }

    public static FunDatabaseHelper getInstance(Context context, boolean open) {
        return AppContextHolder.getDatabase(context, open);
    }
}

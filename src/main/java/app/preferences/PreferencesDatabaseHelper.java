/*
 * Lazily creates a single SQLiteOpenHelper for the preferences database and passes its lifecycle
 * callbacks to DatabaseHooks. onCreate builds the preferences table, with a hook run before it and
 * another after it. onOpen runs the base behaviour and then the open hook, and onUpgrade hands off
 * to migrate. On API 11 and later the helper is built with the default error handler.
 */
package app.preferences;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class PreferencesDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = PreferencesDatabaseHelper.class.getSimpleName();

    private static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "preferencesProvider.db";

    private static PreferencesDatabaseHelper instance;
    /**
     * The unique (module, key) constraint with ON CONFLICT REPLACE means inserting an existing
     * pair replaces that row instead of failing, so each module holds at most one value per key.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS preferences ( _id INTEGER PRIMARY KEY AUTOINCREMENT, module TEXT, key TEXT NOT NULL, value TEXT" + " , " + "CONSTRAINT unique_name UNIQUE (module, key) ON CONFLICT REPLACE );";

    private final Context context;
    private final DatabaseHooks hooks;

    private PreferencesDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        this.hooks = new DatabaseHooks();
    }

    @TargetApi(11)
    private PreferencesDatabaseHelper(Context context, DatabaseErrorHandler errorHandler) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, errorHandler);
        this.context = context;
        this.hooks = new DatabaseHooks();
    }

    public static PreferencesDatabaseHelper getInstance(Context context) {
        // The application context is stored, so the singleton does not keep a caller's Activity
        // alive.
        if (instance == null) instance = create(context.getApplicationContext());
        return instance;
    }

    @TargetApi(11)
    private static PreferencesDatabaseHelper createWithHandler(Context context) {
        return new PreferencesDatabaseHelper(context, new DefaultDatabaseErrorHandler());
    }

    private static PreferencesDatabaseHelper create(Context context) {
        if (Build.VERSION.SDK_INT < 11) return createLegacy(context);
        else return createWithHandler(context);
    }

    private static PreferencesDatabaseHelper createLegacy(Context context) {
        return new PreferencesDatabaseHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        hooks.beforeCreate(context, db);
        db.execSQL(CREATE_TABLE_SQL);
        hooks.afterCreate(context, db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        hooks.afterOpen(context, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Schema upgrades are left entirely to hooks.migrate, which receives both version numbers.
        hooks.migrate(context, db, oldVersion, newVersion);
    }
}

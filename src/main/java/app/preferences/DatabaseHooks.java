/*
 * Callback points that PreferencesDatabaseHelper calls around table creation, after opening and on
 * upgrade. Every method body is empty, so each call does nothing.
 */
package app.preferences;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHooks {
    private static final String TAG = "d";

    public void beforeCreate(Context context, SQLiteDatabase db) {

    }

    public void afterCreate(Context context, SQLiteDatabase db) {

    }

    public void afterOpen(Context context, SQLiteDatabase db) {

    }

    public void migrate(Context context, SQLiteDatabase db, int from, int to) {

    }
}

/*
 * Holds a single Room database named app_info.db, built with the application context under
 * double-checked locking.
 */
package app.appinfo.dao;

import androidx.room.Room;

import com.zalravo.app.dao.AppDataBase;

import sdk.base.common.util.context.AppContextHolder;

/** Opens the app database once, on first use. */
public class AppDatabaseHolder {
    private static volatile AppDataBase database;

    public static AppDataBase getDatabase() {
        // Volatile lets this unlocked check see a finished instance; the locked recheck keeps
        // racing threads from building a second one.
        if (database == null) {
            synchronized (AppDatabaseHolder.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AppContextHolder.getContext(), AppDataBase.class, "app_info.db").build();
                }
            }
        }
        return database;
    }
}

/*
 * runMigration returns at once without reading or calling either argument, so calling it has no
 * effect.
 */
package app.room.migration;

import androidx.room.migration.AutoMigrationCallback;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationRunner {
    public static void runMigration(AutoMigrationCallback autoMigrationCallback, SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}

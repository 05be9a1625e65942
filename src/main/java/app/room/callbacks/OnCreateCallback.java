/*
 * Binds a RoomDatabase into a Function. apply casts its argument to SupportSQLiteDatabase, passes
 * it to that database's CdZ2 method, and returns null.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class OnCreateCallback implements Function {
    public final RoomDatabase database;

    public OnCreateCallback(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        this.database.CdZ2((SupportSQLiteDatabase) obj);
        return null;
    }
}

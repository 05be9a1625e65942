/*
 * Binds a RoomDatabase into a Function. apply casts its argument to SupportSQLiteDatabase, passes
 * it to that database's jF73 method, and returns null.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class OnOpenCallback implements Function {
    public final RoomDatabase database;

    public OnOpenCallback(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        this.database.jF73((SupportSQLiteDatabase) obj);
        return null;
    }
}

/*
 * Captures an int cache size as a Function. apply casts its argument to SupportSQLiteDatabase,
 * passes the size and that database to a static AutoClosingSupportSQLiteDatabase helper, and
 * returns null.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetMaxSqlCacheSizeAction implements Function {
    public final int cacheSize;

    public SetMaxSqlCacheSizeAction(int i) {
        this.cacheSize = i;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setMaxSqlCacheSize$11(this.cacheSize, (SupportSQLiteDatabase) obj);
        return null;
    }
}

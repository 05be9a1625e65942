/*
 * Captures a long page size as a Function. apply casts its argument to SupportSQLiteDatabase,
 * passes the size and that database to a static AutoClosingSupportSQLiteDatabase helper, and
 * returns null.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetPageSizeAction implements Function {
    public final long pageSize;

    public SetPageSizeAction(long j) {
        this.pageSize = j;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setPageSize$3(this.pageSize, (SupportSQLiteDatabase) obj);
        return null;
    }
}

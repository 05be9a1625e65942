/*
 * Captures an int version as a Function. apply casts its argument to SupportSQLiteDatabase, passes
 * the version and that database to a static AutoClosingSupportSQLiteDatabase helper, and returns
 * null.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetVersionAction implements Function {
    public final int version;

    public SetVersionAction(int i) {
        this.version = i;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setVersion$1(this.version, (SupportSQLiteDatabase) obj);
        return null;
    }
}

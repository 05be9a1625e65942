/*
 * Captures a boolean flag as a Function. apply casts its argument to SupportSQLiteDatabase, passes
 * the flag and that database to a static AutoClosingSupportSQLiteDatabase helper, and returns
 * null.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SetForeignKeysAction implements Function {
    public final boolean enabled;

    public SetForeignKeysAction(boolean z) {
        this.enabled = z;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setForeignKeyConstraintsEnabled$12(this.enabled, (SupportSQLiteDatabase) obj);
        return null;
    }
}

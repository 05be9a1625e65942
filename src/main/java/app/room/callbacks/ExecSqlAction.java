/*
 * Wraps one SQL string as a Function. apply casts its argument to SupportSQLiteDatabase, passes
 * the stored SQL and that database to a static AutoClosingSupportSQLiteDatabase helper, and
 * returns null.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExecSqlAction implements Function {
    public final String sql;

    public ExecSqlAction(String str) {
        this.sql = str;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$execSQL$7(this.sql, (SupportSQLiteDatabase) obj);
        return null;
    }
}

/*
 * Wraps an SQL string and its bind arguments as a Function. apply casts its argument to
 * SupportSQLiteDatabase and passes all three to a static AutoClosingSupportSQLiteDatabase helper.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExecSqlWithArgsAction implements Function {
    /**
     * Kept by reference, so edits made to the array before apply runs reach the helper.
     */
    public final Object[] bindArgs;
    public final String sql;

    public ExecSqlWithArgsAction(String str, Object[] objArr) {
        this.sql = str;
        this.bindArgs = objArr;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$execSQL$8(this.sql, this.bindArgs, (SupportSQLiteDatabase) obj);
        return null;
    }
}

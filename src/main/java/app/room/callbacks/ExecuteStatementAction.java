/*
 * Stateless Function shared through INSTANCE. apply casts its argument to SupportSQLiteStatement,
 * passes it to a static AutoClosingSupportSqliteStatement helper, and always returns null.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExecuteStatementAction implements Function {
    public static final ExecuteStatementAction INSTANCE = new ExecuteStatementAction();

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement._lambda$execute$1((SupportSQLiteStatement) obj);
        return null;
    }
}

/*
 * Stateless Function shared through INSTANCE. apply casts its argument to SupportSQLiteDatabase,
 * passes it to a static AutoClosingSupportSQLiteDatabase helper, and always returns null.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class PokeOpenAction implements Function {
    public static final PokeOpenAction INSTANCE = new PokeOpenAction();

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$pokeOpen$0((SupportSQLiteDatabase) obj);
        return null;
    }
}

/*
 * Captures a Locale as a Function. apply casts its argument to SupportSQLiteDatabase and hands the
 * Locale and that database to a static AutoClosingSupportSQLiteDatabase helper; any other argument
 * type throws ClassCastException.
 */
package app.room.callbacks;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Locale;

public final class SetLocaleAction implements Function {
    public final Locale locale;

    public SetLocaleAction(Locale locale) {
        this.locale = locale;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setLocale$10(this.locale, (SupportSQLiteDatabase) obj);
        return null;
    }
}

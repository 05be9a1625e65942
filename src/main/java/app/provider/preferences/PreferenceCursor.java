/*
 * Wraps a cursor over preference rows, reading the id, key, value and module columns through the
 * nullable helpers of TypedCursorWrapper, with column names from PreferenceContract.
 */
package app.provider.preferences;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.provider.base.TypedCursorWrapper;

/**
 * Typed access to the rows of the preferences table.
 */
public class PreferenceCursor extends TypedCursorWrapper implements PreferenceEntry {
    public PreferenceCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public long getRowId() {
        Long id = optLong(PreferenceContract._ID);
        // A missing or null id is reported as -1 instead of failing to unbox.
        return id == null ? -1 : id;
    }

    @NonNull
    @Override
    public String getKey() {
        return optString(PreferenceContract.KEY_COLUMN);
    }

    @Nullable
    @Override
    public String getValue() {
        return optString(PreferenceContract.VALUE_COLUMN);
    }

    @Nullable
    @Override
    public String getModule() {
        return optString(PreferenceContract.MODULE_COLUMN);
    }
}

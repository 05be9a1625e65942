/*
 * Wraps a Cursor so columns are read by name and SQL NULL comes back as a Java null instead of a
 * zero or default. Each opt method resolves the name through a per-wrapper index cache, tests
 * isNull at that index, then calls the matching typed getter; subclasses supply the row id.
 */
package app.provider.base;

import android.database.Cursor;
import android.database.CursorWrapper;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.HashMap;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedDeclaration"})
public abstract class TypedCursorWrapper extends CursorWrapper {
    private final HashMap<String, Integer> columnIndexCache;

    public TypedCursorWrapper(Cursor cursor) {
        super(cursor);

        // Sized so every column fits without a resize: with 6 columns the requested capacity is 8,
        // and 8 × 0.75 allows 6 entries before growth.
        columnIndexCache = new HashMap<>(cursor.getColumnCount() * 4 / 3, 0.75f);
    }

    @Nullable
    public Float optFloat(String column) {
        final int index = columnIndexOf(column);

        return isNull(index) ? null : getFloat(index);
    }

    // Looks up the column index once and caches it by column name.
    public int columnIndexOf(String column) {
        final Integer finalIndex = columnIndexCache.get(column);

        if (finalIndex != null) {
            return finalIndex;
        } else {
            // getColumnIndexOrThrow throws IllegalArgumentException for an unknown column, so a
            // failed lookup is never cached.
            final int newIndex = getColumnIndexOrThrow(column);
            columnIndexCache.put(column, newIndex);

            return newIndex;
        }
    }

    @Nullable
    public byte[] optBlob(String column) {
        final int index = columnIndexOf(column);

        return isNull(index) ? null : getBlob(index);
    }

    @Nullable
    public Integer optInteger(String column) {
        final int index = columnIndexOf(column);

        return isNull(index) ? null : getInt(index);
    }

    @Nullable
    public String optString(String column) {
        final int index = columnIndexOf(column);

        return isNull(index) ? null : getString(index);
    }

    @Nullable
    public Date optDate(String column) {
        final int index = columnIndexOf(column);

        // Treats the stored long as milliseconds since the epoch.
        return isNull(index) ? null : new Date(getLong(index));
    }

    @Nullable
    public Boolean optBoolean(String column) {
        final int index = columnIndexOf(column);

        // Any nonzero integer maps to true, so 2 or -1 read as true and only 0 reads as false.
        return isNull(index) ? null : getInt(index) != 0;
    }

    @Nullable
    public Long optLong(String column) {
        final int index = columnIndexOf(column);

        return isNull(index) ? null : getLong(index);
    }

    @Nullable
    public Double optDouble(String column) {
        final int index = columnIndexOf(column);

        return isNull(index) ? null : getDouble(index);
    }

    public abstract long getRowId();
}

/*
 * Reads and writes module-scoped string preferences through the app's ContentResolver.
 * PreferenceQuery builds the filtered reads and counts, and PreferenceValuesBuilder does the
 * inserts. Both methods that read a cursor close it before returning. The store keeps only the
 * application context and its resolver.
 */
package app.preferences;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.provider.preferences.PreferenceCursor;
import app.provider.preferences.PreferenceQuery;
import app.provider.preferences.PreferenceValuesBuilder;

import java.util.ArrayList;
import java.util.List;

public class PreferenceStore {
    private static final String TAG = "b";
    private final Context appContext;
    private final ContentResolver resolver;

    public PreferenceStore(@NonNull Context context) {
        // Using the application context keeps a short-lived Context passed in from being retained.
        this.appContext = context.getApplicationContext();
        this.resolver = appContext.getContentResolver();
    }

    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    @NonNull
    public List<PreferenceItem> queryByModule(@NonNull String module) {
        PreferenceCursor cursor = new PreferenceQuery()
                .whereModuleIn(module)
                .queryUsing(resolver);

        List<PreferenceItem> result = new ArrayList<>();
        // A null cursor yields an empty list, never null.
        if (cursor != null) {
            boolean hasRow = cursor.moveToFirst();
            // Rows are copied in cursor order until moveToNext reports no further row.
            while (hasRow) {
                PreferenceItem item = new PreferenceItem(cursor);
                result.add(item);
                hasRow = cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return result;
    }

    public int countByModule(@NonNull String module) {
        PreferenceQuery preferenceQuery = new PreferenceQuery().whereModuleIn(module);
        return preferenceQuery.count(resolver);
    }

    /**
     * module and key are written to the columns of the same names.
     */
    public void putValue(@NonNull String module, @NonNull String key, @Nullable String value) {
        PreferenceValuesBuilder builder = new PreferenceValuesBuilder();
        builder.withModule(module);
        builder.withKey(key);
        builder.withValue(value);
        builder.insertWithResolver(resolver);
    }

    public String getValue(@NonNull String module, @NonNull String key) {
        PreferenceCursor cursor = new PreferenceQuery()
                .whereModuleIn(module)
                .and()
                .whereKeyIn(key)
                .queryUsing(resolver);

        String result = null;
        // A null cursor or no matching row gives null. If several rows match, only the first value
        // is returned.
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getValue();
        }
        closeCursor(cursor);
        return result;
    }

    public void putObject(@NonNull String module, @NonNull String key, @Nullable Object value) {
        // String.valueOf turns a null value into the string "null", not a null column value.
        String data = String.valueOf(value);
        putValue(module, key, data);
    }

    /**
     * As in getValue, module and key must both match.
     */
    public int countByKey(@NonNull String module, @NonNull String key) {
        return new PreferenceQuery()
                .whereModuleIn(module)
                .and()
                .whereKeyIn(key)
                .count(resolver);
    }
}

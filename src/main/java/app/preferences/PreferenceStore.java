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
        // Keeps the application context so the store does not hold an Activity alive.
        this.appContext = context.getApplicationContext();
        this.resolver = appContext.getContentResolver();
    }

    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Never returns null. The list is empty when the query yields no cursor or no rows. The cursor
     * is closed in both cases.
     */
    @NonNull
    public List<PreferenceItem> queryByModule(@NonNull String keyPattern) {
        PreferenceCursor cursor = new PreferenceQuery()
                .whereModuleIn(keyPattern)
                .queryUsing(resolver);

        List<PreferenceItem> result = new ArrayList<>();
        if (cursor != null) {
            boolean hasRow = cursor.moveToFirst();
            while (hasRow) {
                PreferenceItem item = new PreferenceItem(cursor);
                result.add(item);
                hasRow = cursor.moveToNext();
            }
        }
        closeCursor(cursor);
        return result;
    }

    public int countByModule(@NonNull String keyPattern) {
        PreferenceQuery preferenceQuery = new PreferenceQuery().whereModuleIn(keyPattern);
        return preferenceQuery.count(resolver);
    }

    /**
     * key is written to the module column and category to the key column.
     */
    public void putValue(@NonNull String key, @NonNull String category, @Nullable String value) {
        PreferenceValuesBuilder builder = new PreferenceValuesBuilder();
        builder.withModule(key);
        builder.withKey(category);
        builder.withValue(value);
        builder.insertWithResolver(resolver);
    }

    /**
     * Uses the same column mapping as putValue. Returns the value of the first matching row, or
     * null when there is none.
     */
    public String getValue(@NonNull String key, @NonNull String category) {
        PreferenceCursor cursor = new PreferenceQuery()
                .whereModuleIn(key)
                .and()
                .whereKeyIn(category)
                .queryUsing(resolver);

        String result = null;
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getValue();
        }
        closeCursor(cursor);
        return result;
    }

    /**
     * String.valueOf stores a null value as the text "null", not as a missing value.
     */
    public void putObject(@NonNull String key, @NonNull String category, @Nullable Object value) {
        String data = String.valueOf(value);
        putValue(key, category, data);
    }

    /**
     * Counts the rows that match both module and key.
     */
    public int countByKey(@NonNull String key, @NonNull String category) {
        return new PreferenceQuery()
                .whereModuleIn(key)
                .and()
                .whereKeyIn(category)
                .count(resolver);
    }
}

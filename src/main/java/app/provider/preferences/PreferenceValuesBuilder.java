/*
 * Fills the inherited ContentValues with preference columns through chained with methods, then
 * either inserts through the base class or updates the rows matched by an optional
 * PreferenceQuery.
 */
package app.provider.preferences;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.provider.base.BaseValuesBuilder;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedDeclaration"})
public class PreferenceValuesBuilder extends BaseValuesBuilder {
    @Override
    public Uri contentUri() {
        return PreferenceContract.CONTENT_URI;
    }

    @NonNull
    public PreferenceValuesBuilder withKey(@NonNull String key) {
        // The NonNull annotation is not enforced at run time, so a null key is rejected here
        // before it reaches the map.
        if (key == null) {
            throw new IllegalArgumentException("key must not be null");
        }

        values.put(PreferenceContract.KEY_COLUMN, key);

        return this;
    }
    
    @NonNull
    public PreferenceValuesBuilder withValue(@Nullable String value) {
        // A null argument is stored as an explicit null entry, the same as withNullValue, so the
        // column is written as NULL rather than left out.
        values.put(PreferenceContract.VALUE_COLUMN, value);
    
        return this;
    }
    
    @NonNull
    public PreferenceValuesBuilder withNullValue() {
        values.putNull(PreferenceContract.VALUE_COLUMN);
    
        return this;
    }
    
    @NonNull
    public PreferenceValuesBuilder withModule(@Nullable String module) {
        values.put(PreferenceContract.MODULE_COLUMN, module);
    
        return this;
    }
    
    @NonNull
    public PreferenceValuesBuilder withNullModule() {
        values.putNull(PreferenceContract.MODULE_COLUMN);
    
        return this;
    }

    public int updateUsingContext(@NonNull Context context, @Nullable PreferenceQuery whereClause) {
        return this.updateUsingResolver(context.getContentResolver(), whereClause);
    }

    public int updateUsingResolver(@NonNull ContentResolver resolver, @Nullable PreferenceQuery whereClause) {
        // With no query, both selection and arguments are null, so no filter is sent to the
        // provider.
        String whereCql = whereClause == null ? null : whereClause.selection();
        String[] whereArgs = whereClause == null ? null : whereClause.selectionArgs();
    
        // Returns the row count the provider reports as updated.
        return resolver.update(contentUri(), getValues(), whereCql, whereArgs);
    }
}

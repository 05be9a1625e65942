/*
 * Collects column values in one shared ContentValues map and inserts them at the content URI each
 * subclass supplies; the context variant only unwraps the resolver, and the returned Uri is
 * whatever the provider's insert reports, which may be null.
 */
package app.provider.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedDeclaration"})
public abstract class BaseValuesBuilder {
    public final ContentValues values = new ContentValues();

    public abstract Uri contentUri();

    @Nullable
    public Uri insertWithResolver(@NonNull ContentResolver resolver) {
        return resolver.insert(contentUri(), getValues());
    }

    @Nullable
    public Uri insertWithContext(@NonNull Context context) {
        return this.insertWithResolver(context.getContentResolver());
    }

    public ContentValues getValues() {
        return values;
    }
}

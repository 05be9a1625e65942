/*
 * Read-only view of one preference row: a required key plus an optional value and module.
 */
package app.provider.preferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.provider.base.ProviderEntry;

public interface PreferenceEntry extends ProviderEntry {
    @NonNull
    String getKey();
    
    @Nullable
    String getValue();
    
    @Nullable
    String getModule();
}

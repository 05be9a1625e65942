/*
 * Wraps named SharedPreferences files opened in private mode and caches one wrapper per prefixed
 * file name, so repeated lookups share one instance. Callers get a store through getInstance and
 * then read or write typed values. Each put applies its edit asynchronously through apply()
 * instead of committing it synchronously.
 */
package ad.media.render;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyValueStore {
    private static final Object lock = new Object();
    /**
     * Keyed by the prefixed file name from getPrefsName, not by the raw name passed in.
     */
    private static ConcurrentHashMap<String, KeyValueStore> storeInstances = new ConcurrentHashMap<>();
    public SharedPreferences prefs;

    private KeyValueStore(@NonNull Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @NonNull
    public static KeyValueStore getInstance(@NonNull Context context, String name) {
        String prefsName = getPrefsName(name);
        KeyValueStore keyValueStore = storeInstances.get(prefsName);
        if (keyValueStore != null) {
            return keyValueStore;
        }
        // Double-checked lookup: the first get skips the lock when a store already exists, and the
        // re-check under the lock keeps two threads from creating separate wrappers for one name.
        synchronized (lock) {
            KeyValueStore cached = storeInstances.get(prefsName);
            if (cached != null) {
                return cached;
            }
            KeyValueStore created = new KeyValueStore(context, prefsName);
            storeInstances.put(prefsName, created);
            return created;
        }
    }

    public static String getPrefsName(String name) {
        // String.valueOf turns a null name into "null"; for example, "coppa_store" gives
        // "com.im.keyValueStore.coppa_store".
        return "com.im.keyValueStore.".concat(String.valueOf(name));
    }

    public final long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public final String getString(String key) {
        return this.prefs.getString(key, null);
    }

    public final boolean contains(String key) {
        return this.prefs.contains(key);
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public final int getInt(String key) {
        // Integer.MIN_VALUE is the result for a missing key, so a stored MIN_VALUE can't be told
        // apart from an absent one.
        return this.prefs.getInt(key, Integer.MIN_VALUE);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public final boolean remove(String key) {
        // Returns false without editing when the key is absent; otherwise returns true once the
        // removal is queued.
        if (!contains(key)) {
            return false;
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove(key);
        edit.apply();
        return true;
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }
}

/*
 * Wraps one private SharedPreferences file reached through the application context on every call;
 * put picks the typed setter from the value's runtime class, and get reads the raw stored object
 * back.
 */
package QFD.util;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.base.common.util.context.AppContextHolder;

/**
 * The app's key/value store (one SharedPreferences file). A value is read back with the type it
 * was put with; an absent key gives the default.
 */
public class Prefs {
    private static final String NAME = "app_prefs";

    private static SharedPreferences sp() {
        return AppContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        // Reading through getAll returns whatever type was stored, and the cast is unchecked, so a
        // def of another type only fails with ClassCastException where the result is used.
        Object value = sp().getAll().get(key);
        return value == null ? def : (T) value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String getString(String key, String def) {
        // Unlike get, this throws ClassCastException when the key holds a value that is not a
        // String.
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}

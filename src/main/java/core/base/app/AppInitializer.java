/*
 * Holds the process-wide objects of the VPN core, built once by init and read through INSTANCE.
 * init must run before anything calls getContext, getTimeLimitNotifier or getPreferences, because
 * until then all three return null. Preferences reads through to a PreferenceStore under module
 * "core" and keeps each value it has seen in a map. Later reads are served from that map until
 * clear empties it.
 */
package core.base.app;

import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;

import app.core.env.AppEnvironment;
import app.preferences.PreferenceStore;
import app.vpn.TimeLimitNotifier;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * The VPN core's process-wide state: the application, the notifier that brings the configure
 * activity back when time runs low or out, and the core's preferences.
 */
public final class AppInitializer {

    /**
     * Created eagerly when the class loads, so INSTANCE is never null, but its fields stay null
     * until init runs.
     */
    public static final AppInitializer INSTANCE = new AppInitializer();

    private Application application;
    private TimeLimitNotifier timeLimitNotifier;
    private Preferences preferences;

    private AppInitializer() {
    }

    /**
     * Each call replaces all three fields, so a second init discards the cached preferences and
     * the old notifier.
     */
    public void init(Application application, KClass<? extends ComponentActivity> configureClass) {
        this.application = application;
        AppEnvironment.instance.init(application);
        // TimeLimitNotifier takes a Java Class, so the Kotlin class is converted here.
        this.timeLimitNotifier = new TimeLimitNotifier(JvmClassMappingKt.getJavaClass(configureClass));
        this.preferences = new Preferences(new PreferenceStore(application));
    }

    /**
     * Drops the values read so far, so the next reads go to the store again.
     */
    public void clear() {
        // Before init there is nothing cached, so this call does nothing.
        if (preferences != null) {
            preferences.cache.clear();
        }
    }

    public Context getContext() {
        return application;
    }

    public TimeLimitNotifier getTimeLimitNotifier() {
        return timeLimitNotifier;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /**
     * The core's settings, kept in the preferences provider under the module "core".
     */
    public static final class Preferences {
        private static final String MODULE = "core";
        private final PreferenceStore store;
        /**
         * Raw stored strings, keyed by name. A null entry records that the store had no value, so
         * containsKey, not get, decides whether the store must be read again.
         */
        private final Map<String, String> cache = new HashMap<>();

        private Preferences(PreferenceStore store) {
            this.store = store;
        }

        /**
         * Both get and put lock this object, so a read can't see the cache between a store write
         * and the cache update. For example, the first get("limit", "-1") reads the store; if the
         * store has nothing it caches null and returns "-1", and later calls return "-1" without
         * reading the store.
         */
        private synchronized String get(String key, String def) {
            if (!cache.containsKey(key)) {
                cache.put(key, store.getValue(MODULE, key));
            }
            String value = cache.get(key);
            return value == null ? def : value;
        }

        private synchronized void put(String key, Object value) {
            // The store is written first, then the cache gets String.valueOf of the value, so the
            // next get returns the text that was just written.
            store.putObject(MODULE, key, value);
            cache.put(key, String.valueOf(value));
        }

        /**
         * Seconds left at which the user is told that time runs low; -1 when unset.
         */
        public int getLimit() {
            // parseInt throws NumberFormatException when the stored text is not an integer. For
            // example, setLimit(300) stores 300 and caches "300", so getLimit returns 300.
            // ServiceController fires the low-time notice when remaining equals this value.
            return Integer.parseInt(get("limit", "-1"));
        }

        public void setLimit(int limit) {
            put("limit", limit);
        }

        /**
         * Seconds of connection time to ask the control API for.
         */
        public int getLevel() {
            return Integer.parseInt(get("level", "0"));
        }

        public void setLevel(int level) {
            put("level", level);
        }

        public boolean isFilterEnabled() {
            // parseBoolean returns true only for "true", ignoring case, so any other stored text
            // reads as false.
            return Boolean.parseBoolean(get("filterEnabled", "false"));
        }

        public void setFilterEnabled(boolean enabled) {
            put("filterEnabled", enabled);
        }

        public boolean isOrdered() {
            return Boolean.parseBoolean(get("ordered", "false"));
        }

        public void setOrdered(boolean ordered) {
            put("ordered", ordered);
        }

        public String getFilterText() {
            return get("filterText", "");
        }

        public void setFilterText(String text) {
            put("filterText", text);
        }

        public void setUserFilterText(String text) {
            put("userFilterText", text);
        }

        public String getServiceMode() {
            // Nothing in this class writes serviceMode, so the value comes only from the store, or
            // "vpn" when the store has none.
            return get("serviceMode", "vpn");
        }
    }
}

/*
 * Keeps one process-wide instance holding the application context, from which it reads the
 * installed version, and lazily opens a core_env preferences file wrapped by Store. init must run
 * first: getStore, getTelephonyManager and the version calls dereference the context. Store writes
 * every value with apply, so reads in the same process see it at once while the file is written in
 * the background.
 */
package app.core.env;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import app.net.DeviceInfo;

import com.google.gson.Gson;

import net.rallaro.sdk.NotificationConfig;

/**
 * The host app as the VPN core sees it: its context, version, device id and the core's own store.
 * AppInitializer.init hands the context in through init, once per process.
 */
public class AppEnvironment {
    public static final AppEnvironment instance = new AppEnvironment();

    private Context context;
    private Store store;

    /**
     * Records the installed version as the last one the core was set up for, which
     * DeviceInfo.isVersionMatched checks before the SDK starts its managers.
     */
    public void init(Context ctx) {
        // Using the application context means the singleton holds no activity.
        context = ctx.getApplicationContext();
        // Dropping the store makes the next getStore open the file through the new context.
        store = null;
        getStore().prefs.edit().putString("lastVersionName", getVersionName()).apply();
    }

    public Context getContext() {
        return context;
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return null;
        }
    }

    /** Null before init. */
    public String getLastVersionName() {
        // The context check is needed because getStore would otherwise dereference a null context.
        return context == null ? null : getStore().prefs.getString("lastVersionName", null);
    }

    public String getDeviceId() {
        return DeviceInfo.getInstance().getDeviceId();
    }

    public TelephonyManager getTelephonyManager() {
        // Before init this throws, since context is still null.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Synchronized so concurrent first calls create only one Store.
     */
    public synchronized Store getStore() {
        if (store == null) store = new Store(context.getSharedPreferences("core_env", Context.MODE_PRIVATE));
        return store;
    }

    /** The core's stored values: device id, token, settings and flags. */
    public static class Store {
        private final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public int getSchemaVersion() {
            return prefs.getInt("schemaVersion", 0);
        }

        public void setSchemaVersion(int version) {
            prefs.edit().putInt("schemaVersion", version).apply();
        }

        /** Keeps the version record, which belongs to the set-up rather than to the stored data. */
        public void clear() {
            // A clear in one editor is applied before its puts, whatever their order, so the saved
            // version survives; a null version amounts to removing the key.
            String last = prefs.getString("lastVersionName", null);
            prefs.edit().clear().putString("lastVersionName", last).apply();
        }

        public String getDeviceId() {
            return prefs.getString("deviceId", null);
        }

        public void setDeviceId(String deviceId) {
            prefs.edit().putString("deviceId", deviceId).apply();
        }

        public boolean isOverseasForced() {
            return prefs.getBoolean("overseasForced", false);
        }

        public void setOverseasForced(boolean forced) {
            prefs.edit().putBoolean("overseasForced", forced).apply();
        }

        public boolean isChinaForced() {
            return prefs.getBoolean("chinaForced", false);
        }

        public String getToken() {
            return prefs.getString("token", null);
        }

        public void setToken(String token) {
            prefs.edit().putString("token", token).apply();
        }

        public NotificationConfig getNotificationConfig() {
            // Gson returns null for a null string, so this is null until a config has been set.
            return new Gson().fromJson(prefs.getString("pingRecord", null), NotificationConfig.class);
        }

        public void setNotificationConfig(NotificationConfig config) {
            prefs.edit().putString("pingRecord", new Gson().toJson(config)).apply();
        }

        public String getAdId() {
            return prefs.getString("adId", null);
        }

        public void setAdId(String adId) {
            prefs.edit().putString("adId", adId).apply();
        }

        public void setLogEnabled(boolean enabled) {
            prefs.edit().putBoolean("logEnabled", enabled).apply();
        }

        public void setConfig(String config) {
            prefs.edit().putString("config", config).apply();
        }

        public long getLastCheckTime() {
            // Reads 0 when no time has been stored.
            return prefs.getLong("lastCheckTime", 0);
        }

        public void setLastCheckTime(long time) {
            prefs.edit().putLong("lastCheckTime", time).apply();
        }
    }
}

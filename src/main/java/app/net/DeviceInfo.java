/*
 * Collects device identity and region data and reads or writes persisted settings through the
 * shared store of AppEnvironment. getInstance() creates one instance lazily, and creating it wipes
 * the store when its schema version is not 4. The device id, locale, SIM operator and ad id are
 * each loaded or computed once and cached in fields; the device id is also written to the store
 * the first time it is derived and not empty. isChinaRegion() weighs two stored overrides before
 * falling back to the cached SIM operator and locale.
 */
package app.net;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.core.env.AppEnvironment;
import app.proxy.util.AppLogger;
import app.proxy.util.StringUtils;

import net.rallaro.sdk.NotificationConfig;

import java.security.SecureRandom;
import java.util.Locale;

public class DeviceInfo {
    private static final String LOG_TAG = "c";
    private static DeviceInfo instance;

    private boolean enabled = false;
    private String deviceId = null; // 设备id(字符串)
    private String adId = null; // adId(字符串)
    private String simOperator = null; // 运营商(字符串)
    private String locale = null; // 区域(字符串)

    /**
     * Build a DeviceInfo object
     */
    private DeviceInfo() {
        // 存储结构版本不为4时，清空存储并写入新版本
        if (AppEnvironment.instance.getStore().getSchemaVersion() != 4) {
            // Clearing removes every stored value, including the device id, token, notification config and
            // flags.
            AppEnvironment.instance.getStore().clear();
            AppEnvironment.instance.getStore().setSchemaVersion(4);
        }
    }

    private static String getLocaleString() {
        Context ctx = AppEnvironment.instance.getContext();
        int ver = Build.VERSION.SDK_INT;
        Configuration config = ctx.getResources().getConfiguration();
        Locale locale;
        if (ver >= 24) { // Android 7.0+ 使用 getLocales()
            locale = config.getLocales().get(0);
        } else locale = config.locale;

        // Language and country joined by a hyphen, such as zh-CN; a locale without a country
        // yields a trailing hyphen, such as en-.
        return locale.getLanguage()+"-"+locale.getCountry();
    }

    public static DeviceInfo getInstance() {
        // Lock-free fast path; the second null check under the lock keeps two threads that both
        // saw null from each constructing an instance and each wiping the store.
        if (null != instance) return instance;

        synchronized (DeviceInfo.class) {
            if (null == instance) instance = new DeviceInfo();
        }

        return instance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isVersionMatched() {
        AppEnvironment app = AppEnvironment.instance;
        String vn = app.getVersionName();
        String clv = app.getLastVersionName();
        // False when no last version name is available.
        return ((null != clv) && clv.equals(vn));
    }

    private static String generateRandomId() {
        try {
            // 1. 生成随机十六进制字符串（SecureRandom线程安全，优于Random）
            SecureRandom generator = new SecureRandom();
            // Long.toHexString treats the value as unsigned, giving 1 to 16 lowercase hex digits
            // with no leading zeros.
            String hex = Long.toHexString(generator.nextLong());

            // 2. 若字符串能被解析为数字则重新生成，最多10次
            int maxLimit = 10;
            boolean matched = false;
            // 正确逻辑：matched=false表示未匹配，需要循环；matched=true表示已匹配，停止
            while(maxLimit>0 && !matched) {
                maxLimit--; // 减1，避免死循环
                try {
                    // 能正常转成float → 字符串可被解析为数字 → 不符合要求
                    Float.parseFloat(hex);
                    // 重新生成
                    hex = Long.toHexString(generator.nextLong());
                } catch (NumberFormatException e) {
                    // 抛异常 = 不能被解析为数字 → 符合要求 → 停止循环
                    matched = true;
                }
            }

            return hex;
        } catch (Exception exception) {
            // 静默异常
            return "";
        }
    }

    private static String loadOrCreateId() {
        AppEnvironment app = AppEnvironment.instance;
        String did = app.getStore().getDeviceId();
        // A stored id wins, so the id stays the same across calls until the store is cleared.
        if (! StringUtils.isEmpty(did)) return did;

        // 从android id中获取设备id
        did = readAndroidId();
        if (StringUtils.isEmpty(did)) {
            did = generateRandomId();
        }

        // An empty result is not stored, so a later call to loadOrCreateId() tries again, though
        // getDeviceId() keeps the empty string cached in this instance.
        if (! StringUtils.isEmpty(did)) {
            app.getStore().setDeviceId(did);
        }

        return (null != did) ? did : "";
    }

    /**
     * 获取设备ID
     * @return 设备ID字符串，若获取失败则返回空字符串
     */
    private static String readAndroidId() {
        String ret = "";
        
        // 获取内容解析器
        ContentResolver contentResolver = AppEnvironment.instance.getContext().getContentResolver();
        
        // 从Settings.System系统中获取设备ID
        try {
            ret = Settings.System.getString(contentResolver, Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // 如果获取失败，设置默认值为空字符串
        }
        
        return ret;
    }

    /**
     * 读取运营商名称
     * @return 运营商名称，可能为空
     */
    private static String readSimOperator() {
        String ret = AppEnvironment.instance.getTelephonyManager().getSimOperator();
        if (null == ret) ret = "";
        // Normalised to the empty string so getSimOperator() can call startsWith on it without a
        // null check.
        return ret;
    }

    public void persistFlag(boolean flag) {
        // This stored flag makes isChinaRegion() return false unless the China override is also
        // set.
        AppEnvironment.instance.getStore().setOverseasForced(flag);
    }

    public boolean hasStoredFlag() {
        return AppEnvironment.instance.getStore().isOverseasForced();
    }

    public String getDeviceId() {
        if (null == deviceId) {
            // Computed on the first call only; later calls return the cached value even if the
            // store changes.
            deviceId = loadOrCreateId();
        }

        return deviceId;
    }

   public String getStoredToken() {
        return AppEnvironment.instance.getStore().getToken();
    }

   public NotificationConfig getNotificationConfig() {
        return AppEnvironment.instance.getStore().getNotificationConfig();
   }

    public void setAdId(String adId) {
        this.adId = adId;
        // Sets the field and the store together, so getAdId() afterwards does not read the store.
        AppEnvironment.instance.getStore().setAdId(adId);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return 存储结构版本
     */
    public int getSchemaVersion() {
        // Same constant the constructor checks and writes.
        return 4;
    }

    @NonNull
    public String getLocale() {
        if (null == locale) {
            locale = getLocaleString();
            if (null == locale) locale = "";
        }

        return locale;
    }

    public String getAdId() {
        // Reads the store only while the field is null, so a stored null is reread on every call.
        if (adId == null) adId = AppEnvironment.instance.getStore().getAdId();
        return adId;
    }

    public void saveNotificationConfig(NotificationConfig config) {
        AppEnvironment.instance.getStore().setNotificationConfig(config);
    }

    public boolean isChinaRegion() {
        // 中国大陆
        if (AppEnvironment.instance.getStore().isChinaForced()) {
            return true;
        } else if (hasStoredFlag()) { // 已标记为境外
            return false;
        } else {
            // Checked in order: China override, then the overseas flag, then the mobile country
            // code 460 or a locale equal to zh-cn in any case; for example operator 46001 with
            // locale en-US returns true.
            return ((getSimOperator().startsWith("460")) || getLocale().equalsIgnoreCase("zh-cn"));
        }
    }

    @NonNull
    public String getSimOperator() {
        if (null == simOperator) {
            simOperator = readSimOperator();
            if (null == simOperator) simOperator = "";
        }

        return simOperator;
    }

    public void setConsent(boolean enable) {
        // 同步设置日志开关
        AppEnvironment.instance.getStore().setLogEnabled(enable);
        // Sets the stored flag and the in-memory logger switch together, so logging changes at
        // once and the choice is kept in the store.
        AppLogger.setEnabled(enable);
    }

    public void setEnabled(boolean enabled) {
        // Held only in this instance and never stored, so it starts false in every new instance.
        this.enabled = enabled;
    }

    public void persistString(String cfg) {
        // Writes the string to the store unchanged.
        AppEnvironment.instance.getStore().setConfig(cfg);
    }
}

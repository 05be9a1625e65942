/*
 * Base application class that runs core setup in onCreate and tracks whether the service may be
 * offered, both in memory and in the private preferences file "sp_global" under
 * "sp_key_service_available". Setup stores the debug flag in AD2.CdZ2, opens the preferences,
 * stores this instance in V005C.CdZ2 and then decides availability, so prefs must be set before
 * the check runs. Observers read the flag through isServiceAvailableAsLiveData. Outside debug
 * builds a false flag stays false, because only the debug path writes true back.
 */
package com.calsalix.core;

import QFD.b40.M5Y0.y2Sl.V005C;

import a.a.a.b.AD2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Configuration;

import com.calsalix.core.coreservice.bg.VpnService;

import java.util.Locale;
import java.util.Set;

/**
 * 应用侧需要继承本类，用于提供必填信息并完成核心初始化。
 */
public abstract class CalsalixApplication extends Application implements Configuration.Provider {
    /** SharedPreferences */
    private SharedPreferences prefs;
    /** 是否在允许提供服务的国家。 */
    private MutableLiveData<Boolean> serviceAvailable = new MutableLiveData<>(true);

    private void initApp() {
        AD2.CdZ2 = getDebug();
        prefs = getSharedPreferences("sp_global", Context.MODE_PRIVATE);
        V005C.CdZ2 = this;
        // 检查是否在允许提供服务的地区
        checkServiceAvailable();
    }

    /**
     * 检查是否在被禁用的国家列表中，并初始化服务的可用状态。
     */
    private void checkServiceAvailable() {
        // Defaults to true when nothing was stored yet, so a first launch starts as available. The
        // stored value is published before the region check, so an earlier false survives
        // restarts.
        boolean sp_key_service_available = prefs.getBoolean("sp_key_service_available", true);
        // 获取服务在本地存储的可用状态
        serviceAvailable.setValue(sp_key_service_available);

        // In debug builds the stored result is overwritten with true and the region check below is
        // skipped entirely.
        if (getDebug()) {
            // 测试版时，重置可用状态
            resetServiceAvailable();
            return;
        }

        Locale locale = QFD.b40.b40.b40.AD2.n530(this);
        String country = (locale == null || TextUtils.isEmpty(locale.getCountry())) ? "" : locale.getCountry();
        // Availability is dropped when the lowercased locale country is "cn" or when ARY returns
        // "460". A null locale or empty country becomes "", so only the second test can then
        // match, and nothing on this path sets the flag back to true.
        if (TextUtils.equals(country.toLowerCase(), "cn") || TextUtils.equals(QFD.b40.b40.b40.AD2.ARY(this), "460")) {
            setServiceUnavailable();
        }
    }

    /**
     * 重置服务的可用状态
     */
    private void resetServiceAvailable() {
        serviceAvailable.setValue(true);
        prefs.edit().putBoolean("sp_key_service_available", true).apply();
    }

    public abstract String getCnl();

    /**
     * Read during setup both to fill AD2.CdZ2 and to choose between the reset path and the region
     * check.
     */
    public abstract boolean getDebug();

    public abstract Class<?> getActionActivityClass();

    public abstract int getPublishSeconds();

    public abstract Set<String> getAppsBypassPackageName();

    public abstract ForegroundNotification onCoreServiceNeedStartForeground(VpnService service);

    public abstract String getAppName();

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager asks for this because the class implements Configuration.Provider; only
        // messages at INFO level and above are logged.
        return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).build();
    }

    public LiveData<Boolean> isServiceAvailableAsLiveData() {
        // Each call builds a new MediatorLiveData that mirrors serviceAvailable, so callers get a
        // read-only view and cannot set the value themselves.
        MediatorLiveData<Boolean> result = new MediatorLiveData<>();
        result.addSource(serviceAvailable, result::setValue);
        return result;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initApp();
    }

    /**
     * 设置服务不可用
     */
    public void setServiceUnavailable() {
        // setValue must run on the main thread, so callers must invoke this there; apply writes
        // the stored flag asynchronously.
        serviceAvailable.setValue(false);
        prefs.edit().putBoolean("sp_key_service_available", false).apply();
    }
}

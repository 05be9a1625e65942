/*
 * A single process-wide instance connects an app to the proxy service. Callers set the
 * application, app key, main activity class, notification config and optionally debug on it, then
 * call init(). init() validates these settings, initializes AppInitializer and DeviceInfo, and on
 * a version match starts the ping and patch managers and obtains the proxy machine. Without that
 * match, the time, attach and observer calls do nothing or return 0 or null. Filter and limit
 * settings are read and written through AppInitializer's preferences, with PatchManager supplying
 * overrides and defaults.
 */
package net.rallaro.sdk;

import core.base.app.AppInitializer;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import app.api.annotation.PublicApi;
import app.net.DeviceInfo;
import app.proxy.ping.PatchManager;
import app.proxy.ping.ProxyPingManager;
import app.proxy.util.AppLogger;
import app.proxy.util.StringUtils;

import com.evretor.ss.SSProxyMachine;

import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

@PublicApi
public class ProxySdk {

    private static final ProxySdk INSTANCE = new ProxySdk();

    private Application application;
    private String appKey = null;
    private Class<? extends ComponentActivity> mainActivityClass;
    private boolean debugEnabled = false;
    private NotificationConfig notificationConfig = null;
    /**
     * Set only by init() on a version match. Every method that uses it checks it for null first.
     */
    private SSProxyMachine proxyMachine = null;

    private ProxySdk() {
    }

    @PublicApi
    public static ProxySdk getInstance() {
        return INSTANCE;
    }

    @PublicApi
    public int getRemainingTime() {
        // Returns 0 when init() has not set a proxy machine.
        return (this.proxyMachine != null) ? this.proxyMachine.getRemainingTime() : 0;
    }


    @PublicApi
    public ProxySdk setMainActivity(Class<? extends ComponentActivity> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
        return this;
    }

    @PublicApi
    public int addTime(int seconds) {
        return (this.proxyMachine != null) ? this.proxyMachine.addTime(seconds) : 0;
    }

    @PublicApi
    public ProxySdk setDebug(boolean debug) {
        this.debugEnabled = debug;
        // Logging is switched at once, independent of init(). The flag is also stored for init()
        // to use.
        AppLogger.setEnabled(debug);
        return this;
    }

    @PublicApi
    public List<NodeInfo> getNodes() {
        return ProxyPingManager.getInstance().getProxyServers();
    }

    @PublicApi
    public ProxySdk init() {
        // The checks run in this order and the first failure throws, so each call reports only one
        // missing setting.
        if (StringUtils.isEmpty(this.appKey)) {
            throw new RuntimeException("Empty app key");
        }
        if (this.application == null) {
            throw new RuntimeException("Application object is not specified");
        }
        if (this.mainActivityClass == null) {
            throw new RuntimeException("Main activity is not specified");
        }
        if ((this.notificationConfig == null) || (!this.notificationConfig.isValid())) {
            throw new RuntimeException("Illegal notification configure");
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // getKotlinClass turns the Java activity class into the KClass that AppInitializer.init
        // receives.
        AppInitializer.INSTANCE.init(this.application, JvmClassMappingKt.getKotlinClass(this.mainActivityClass));
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        // The app key is stored through setAdId, and the debug flag is the value passed to
        // setConsent.
        deviceInfo.setAdId(this.appKey);
        deviceInfo.setConsent(this.debugEnabled);
        deviceInfo.saveNotificationConfig(this.notificationConfig);
        // Without a version match the managers stay stopped and proxyMachine stays null, which
        // leaves the SDK configured but inactive.
        if (DeviceInfo.isVersionMatched()) {
            ProxyPingManager.getInstance().start();
            PatchManager.getInstance().start();
            this.proxyMachine = SSProxyMachine.getInstance();
        }
        return this;
    }

    @PublicApi
    public void resetLimit() {
        // Writes -1 directly, bypassing setLimit, which rejects values of 0 or less.
        AppInitializer.INSTANCE.getPreferences().setLimit(-1);
    }

    @PublicApi
    public ListFilter exportConfig() {
        ListFilter filter = new ListFilter();
        filter.enabled = AppInitializer.INSTANCE.getPreferences().isFilterEnabled();
        filter.ordered = AppInitializer.INSTANCE.getPreferences().isOrdered();
        // Reads the stored filter text, which after importConfig is the patched version and not
        // the caller's original.
        filter.fromText(AppInitializer.INSTANCE.getPreferences().getFilterText());
        return filter;
    }

    @PublicApi
    public void importConfig(ListFilter filter) {
        // A null filter is ignored. Otherwise PatchManager's overrides are applied first. The
        // patched filter goes into the filter settings, and the caller's unpatched text is stored
        // separately as user text.
        if (filter != null) {
            ListFilter patched = PatchManager.getInstance().applyOverrides(filter);
            AppInitializer.INSTANCE.getPreferences().setFilterEnabled(patched.enabled);
            AppInitializer.INSTANCE.getPreferences().setOrdered(patched.ordered);
            AppInitializer.INSTANCE.getPreferences().setFilterText(patched.toText());
            AppInitializer.INSTANCE.getPreferences().setUserFilterText(filter.toText());
        }
    }

    @PublicApi
    public void setLimit(int limitSeconds) {
        // Values of 0 or less are ignored. Use resetLimit to write -1.
        if (limitSeconds > 0) {
            AppInitializer.INSTANCE.getPreferences().setLimit(limitSeconds);
        }
    }

    @PublicApi
    public void setLevel(int level) {
        AppInitializer.INSTANCE.getPreferences().setLevel(level);
    }

    @PublicApi
    public ProxySdk addObserver(@NonNull ProxyEvents.Observer observer) {
        // Without a version match the observer is not registered and receives no events.
        if (DeviceInfo.isVersionMatched()) {
            ProxyPingManager.getInstance().getListeners().add(observer);
        }
        return this;
    }

    @PublicApi
    public ProxySdk removeObserver(@NonNull ProxyEvents.Observer observer) {
        if (DeviceInfo.isVersionMatched()) {
            ProxyPingManager.getInstance().getListeners().remove(observer);
        }
        return this;
    }

    @PublicApi
    public void resetConfig() {
        // Restores PatchManager's default filter and empties the stored user text.
        ListFilter filter = PatchManager.getInstance().getDefaultFilter();
        AppInitializer.INSTANCE.getPreferences().setFilterEnabled(filter.enabled);
        AppInitializer.INSTANCE.getPreferences().setOrdered(filter.ordered);
        AppInitializer.INSTANCE.getPreferences().setFilterText(filter.toText());
        AppInitializer.INSTANCE.getPreferences().setUserFilterText("");
    }

    @PublicApi
    public ProxySdk setNotificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
        return this;
    }

    @PublicApi
    public ProxySdk setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    @PublicApi
    public ProxySdk setApplication(Application application) {
        this.application = application;
        return this;
    }

    @PublicApi
    public int getLimit() {
        return AppInitializer.INSTANCE.getPreferences().getLimit();
    }

    @PublicApi
    public void clear() {
        AppInitializer.INSTANCE.clear();
    }

    @PublicApi
    public SSProxyMachine attachTo(ComponentActivity activity) {
        // Returns null, without registering the activity, when init() did not create a proxy
        // machine.
        if (this.proxyMachine != null) {
            this.proxyMachine.registerActivity(activity);
        }
        return this.proxyMachine;
    }

}

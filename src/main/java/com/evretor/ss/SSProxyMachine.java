/*
 * Singleton that sits in front of a bound VPN service and a request scheduler, turns backend VPN
 * states into ConnectionState values, and sends them to weakly held client listeners. startVpn and
 * repairVpn check the binding and the current state, then start a wait timer and ask the
 * scheduler; while they wait, the timer's ticks drive a 0–100 CONNECTING progress. The scheduler
 * then calls back: onResponse stores the profile and starts the service, and onError marks the
 * machine disconnected. State and progress sit in atomic fields that service callbacks, timer
 * ticks and public calls all write. Each ClientEntry caches the last state and progress sent to
 * it, so notifyListeners pushes only changes. registerActivity must run before requestPermission,
 * or no permission prompt is launched.
 */
package com.evretor.ss;

import com.calsalix.core.beans.TrafficStats;

import net.rallaro.sdk.ConnectionState;
import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ServerEntry;
import net.rallaro.sdk.TrafficInfo;
import net.rallaro.sdk.ProxyListeners;

import core.base.app.AppInitializer;
import vpn.client.core.service.ServiceController;
import vpn.client.core.status.VpnStatus;
import vpn.client.core.profile.VpnProfile;
import vpn.client.core.profile.store.ProfileStore;
import vpn.client.ui.contract.VpnPermissionContract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.Keep;
import app.vpn.core.VpnAction;
import app.config.model.AppRecord;
import app.net.CountDownTimer;
import app.net.DeviceInfo;
import app.proxy.util.AppLogger;
import app.proxy.util.StringUtils;
import app.proxy.ping.ProxyPingManager;
import app.proxy.ping.RequestScheduler;
import app.vpn.aidl.ShadowsocksService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.Getter;
import lombok.Setter;

@Keep
public class SSProxyMachine implements RequestScheduler.Listener, CountDownTimer.CountDownListener {

    private static final int NO_DELAY = 0;
    /**
     * Total length in milliseconds of the connect or repair wait timer; onResponse or onError
     * cancel it earlier.
     */
    private static final int CONNECT_TIMEOUT_MS = 8000;
    /**
     * Start delay given only to the repair timer; connect timers use NO_DELAY.
     */
    private static final int REPAIR_DELAY_MS = 500;
    private static final String TAG = "SSProxyMachine";
    /**
     * Tick interval of the wait timer; each tick recomputes the CONNECTING progress in
     * onCountDown.
     */
    private static final int TIMER_INTERVAL_MS = 200;

    /**
     * Created lazily by getInstance; the constructor binds the service, so creating the instance
     * also starts binding.
     */
    private static SSProxyMachine instance = null;

    // --- 核心组件 ---
    private final List<ClientEntry> listeners = Collections.synchronizedList(new ArrayList());
    private final ServiceController vpnController;
    private final AtomicBoolean serviceBound = new AtomicBoolean(false);
    /**
     * The state is held as an ordinal in an atomic int so callbacks and callers on any thread can
     * swap it; getState maps any out-of-range value back to IDLE.
     */
    private final AtomicInteger stateOrdinal = new AtomicInteger(ConnectionState.IDLE.ordinal());
    /**
     * Progress from 0 to 100. setConnecting writes values derived from the timer, and setState
     * forces 100 for every settled state.
     */
    private final AtomicInteger progress = new AtomicInteger(0);

    // --- 交互数据存储 ---
    // 权限申请请求
    private ActivityResultLauncher<Void> permissionLauncher = null;
    // 权限申请回调
    private WeakReference<ProxyListeners.PermissionListener> permissionCallback = null;
    // 当前的线路信息
    private VpnProfile profile = null;

    /**
     * -- GETTER --
     *
     * @return 对外的简化线路信息数据 */
    @Getter(onMethod_ = @Keep)
    private ServerEntry vpnInfo = null;

    /**
     * -- GETTER --
     *
     * @return 当前VPN的连接配置 */
    @Getter(onMethod_ = @Keep)
    private NodeInfo proxyConfig = null;

    // 连接等待定时器
    private CountDownTimer connectingTimer = null;

    // 状态同步监听器
    public class ServiceListener implements ServiceController.ServiceCallback {
        /**
         * Only the outer class creates this callback; onBinderDied rebinds with the same instance,
         * so it stays the single receiver of service events.
         */
        private ServiceListener() {
        }

        @Override
        public void onTraffic(@NonNull TrafficStats traffic) {
            notifyTraffic(new TrafficInfo(traffic));
        }

        @Override
        public void onTrafficPersisted() {
            AppLogger.logInfoTagged(TAG, "trafficPersisted");
        }

        @Override
        public void onCountDown(int elapsed, int remaining) {
            // Passes backend countdown ticks on; notifyCountDown also raises per-listener events
            // when the remaining time reaches 0 or the entry's maxCount.
            notifyCountDown(elapsed, remaining);
        }

        @Override
        public void onStateChanged(@NonNull VpnStatus.State state, @Nullable String desc) {
            AppLogger.logInfoTagged(TAG, "stateChanged. state=" + state.name() + ", msg=" + desc);
            // The state is stored before listeners are notified, so each listener compares against
            // the new state at progress 100.
            updateState(state);
            notifyListeners();
        }

        @Override
        public void onServiceConnected(@NonNull ShadowsocksService service) {
            AppLogger.logInfoTagged(TAG, "onServiceConnected");
            // Marked bound before syncing, because refreshListeners returns early while
            // serviceBound is false.
            serviceBound.set(true);
            // Pulls the backend state and, if no profile is in memory, restores the saved one, so
            // vpnInfo is filled for the refresh that follows.
            syncState();
            refreshListeners();
        }

        @Override
        public void onServiceDisconnected() {
            AppLogger.logInfoTagged(TAG, "onServiceDisconnected");
            serviceBound.set(false);
        }

        @Override
        public void onBinderDied() {
            AppLogger.logInfoTagged(TAG, "onBinderDied");
            // 释放当前的连接
            Context context = AppInitializer.INSTANCE.getContext();
            // Unbinds and rebinds with this same callback; serviceBound becomes true again only
            // when onServiceConnected fires.
            vpnController.unbind(context);
            // 重新连接
            vpnController.bind(context, this);
        }
    }

    // 权限结果处理
    public class PermissionResultCallback implements ActivityResultCallback<Boolean> {
        private PermissionResultCallback() {
        }

        @Override
        public void onActivityResult(Boolean result) {
            // The listener is held weakly, so a result that arrives after the requester was
            // collected is dropped.
            ProxyListeners.PermissionListener listener = (permissionCallback != null) ?
                    permissionCallback.get() : null;
            if (listener != null) {
                listener.onVpnPermissionResult(result);
            }
        }
    }

    // 客户端活动数据
    public static final class ClientEntry {
        @Getter
        private final int hashKey;
        @Getter
        private final WeakReference<ProxyListeners.VpnListener> listenerRef;
        @Getter
        @Setter
        private ConnectionState state;
        @Getter
        @Setter
        private int progress;
        @Getter
        private final int maxCount;
        @Getter
        private int bootEvent = 0;

        private ClientEntry(@NonNull ProxyListeners.VpnListener listener) {
            this.hashKey = listener.hashCode();
            this.listenerRef = new WeakReference<>(listener);
            this.state = null;
            this.progress = 0;
            this.maxCount = AppInitializer.INSTANCE.getPreferences().getLimit();
        }

        /**
         * A missing extra gives 0. The extra is removed after reading, so handing in the same
         * intent again yields 0 and the event is not repeated.
         */
        public void readBootEvent(Intent bootIntent) {
            if (bootIntent == null) {
                return;
            }
            // 读取boot事件类型
            this.bootEvent = bootIntent.getIntExtra("configure_boot_event", 0);
            // 移除boot事件信号
            bootIntent.removeExtra("configure_boot_event");
        }
    }

    private SSProxyMachine() {
        final Context context = AppInitializer.INSTANCE.getContext();
        // 添加状态监听器
        vpnController = new ServiceController(true);
        // Binding starts at construction; service callbacks can arrive only after this.
        vpnController.bind(context, new ServiceListener());
        // 设置自身对象为ping计划调度器的监听器
        RequestScheduler scheduler = RequestScheduler.getInstance();
        // Makes this object the scheduler's single listener, so connect, repair and renew results
        // come back through onResponse and onError.
        scheduler.setListener(this);
    }

    @NonNull
    @Keep
    public ConnectionState getState() {
        final int ordinal = stateOrdinal.get();
        // Guards against an ordinal outside the enum range; such a value is reported as IDLE.
        if (ordinal < 0 || ordinal >= ConnectionState.values().length) {
            return ConnectionState.IDLE;
        }
        return ConnectionState.values()[ordinal];
    }

    public static SSProxyMachine getInstance() {
        // Double-checked creation: the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (SSProxyMachine.class) {
                if (instance == null) {
                    instance = new SSProxyMachine();
                }
            }
        }
        return instance;
    }

    public void registerActivity(ComponentActivity activity) {
        // Each call replaces the previous launcher; activity result registration must happen
        // before the activity reaches STARTED.
        permissionLauncher = activity.registerForActivityResult(new VpnPermissionContract(),
                new PermissionResultCallback());
    }

    @Keep
    public void addListener(@NonNull ProxyListeners.VpnListener listener) {
        // Registering the same listener (same hashCode) twice does nothing.
        for (ClientEntry existEntry : listeners) {
            if (existEntry.getHashKey() == listener.hashCode()) {
                return;
            }
        }
        // A new entry starts with a null state, so the next notifyListeners or refreshListeners
        // sends it the current state.
        ClientEntry entry = new ClientEntry(listener);
        listeners.add(entry);
        // 开启进度同步
        vpnController.setUpdateInterval(500L);
    }

    @Keep
    public void removeListener(@NonNull ProxyListeners.VpnListener listener) {
        Iterator<ClientEntry> iter = listeners.iterator();
        while (iter.hasNext()) {
            ClientEntry entry = iter.next();
            ProxyListeners.VpnListener reference = entry.listenerRef.get();
            // Also drops entries whose listener has been collected, not only the one matching this
            // listener's hash.
            if (reference == null || entry.getHashKey() == listener.hashCode()) {
                iter.remove();
            }
        }
        if (listeners.size() == 0) {
            vpnController.setUpdateInterval(0L);
        }
    }

    @Keep
    public void startVpn(@Nullable NodeInfo proxy) {
        // 检查服务绑定状态
        if (!serviceBound.get()) {
            // The checks run in order, and the first failure is reported to listeners as an error
            // code with no state change.
            notifyError(2000);
            return;
        }
        // 检查Ping服务状态
        if (!ProxyPingManager.getInstance().isReady()) {
            notifyError(1002);
            return;
        }
        // 检查设备令牌
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        if (StringUtils.isEmpty(deviceInfo.getStoredToken())) {
            notifyError(1007);
            return;
        }
        // 检查状态是否允许开始
        ConnectionState machineState = getState();
        if (!machineState.isCanStart()) {
            notifyError(2001);
            return;
        }
        // 更新状态为连接中
        setConnecting(0);
        notifyListeners();
        // 设置最大连接时长
        startTimer(VpnAction.CONNECT);
        // 线路代码
        String region = (proxy == null) ? null : proxy.region;
        // 获取设置中的连接时长
        int requestedSeconds = AppInitializer.INSTANCE.getPreferences().getLevel();
        RequestScheduler scheduler = RequestScheduler.getInstance();
        // The preference level is passed to the scheduler as the requested connection length in
        // seconds.
        scheduler.connect(region, requestedSeconds);
    }

    @Keep
    public void repairVpn() {
        if (!serviceBound.get()) {
            notifyError(2000);
            return;
        }
        // 获取当前状态
        ConnectionState currentState = getState();
        // 获取剩余时间
        int remainingSeconds = vpnController.getRemainingTime();
        // Repair needs a stoppable state, a cached profile and time left; the remaining seconds go
        // to the scheduler so the repaired connection keeps the same budget.
        if (!currentState.isCanStop() ||
                profile == null || remainingSeconds <= 0) {
            notifyError(2002);
            return;
        }
        // 停止当前VPN连接
        vpnController.stop();
        // 设置连接超时定时器
        startTimer(VpnAction.REPAIR);
        // 请求重新连接
        RequestScheduler scheduler = RequestScheduler.getInstance();
        scheduler.repair(profile.getRegion(), profile.getAddress(),
                profile.getPortNumber(), remainingSeconds);
    }

    @Keep
    public void stopVpn() {
        if (!serviceBound.get()) {
            notifyError(2000);
            return;
        }
        // 检查状态是否允许停止
        ConnectionState machineState = getState();
        // Unlike start and repair, an unstoppable state returns silently without an error code.
        if (!machineState.isCanStop()) {
            return;
        }
        // 停止当前VPN的连接
        vpnController.stop();
        // 请求停止ping计划
        RequestScheduler scheduler = RequestScheduler.getInstance();
        scheduler.disconnect();
    }

    @Keep
    public void requestPermission(ProxyListeners.PermissionListener listener) {
        if (listener != null) {
            // A null listener keeps whatever callback an earlier call stored.
            permissionCallback = new WeakReference(listener);
        }
        // 发起系统权限申请的动作
        if (permissionLauncher != null) {
            // Without a registered launcher nothing is launched, and the permission callback is
            // never called.
            permissionLauncher.launch(null);
        }
    }

    /**
     * @return 服务未绑定或未连接时返回0
     */
    public int addTime(int seconds) {
        if (!serviceBound.get()) {
            notifyError(2000);
            return 0;
        }
        // Time is added only while CONNECTED with a profile; in every other state 0 is returned.
        if (stateOrdinal.get() != ConnectionState.CONNECTED.ordinal() || profile == null) {
            return 0;
        }
        // A negative remaining time counts as 0. For example, 120 remaining plus 300 added gives
        // 420, which is sent to the scheduler before the service itself is extended.
        int projectedSeconds = Math.max(vpnController.getRemainingTime(), 0) + seconds;
        // 更新线路的倒计时信息为新增后的时间
        RequestScheduler scheduler = RequestScheduler.getInstance();
        scheduler.renew(profile.getAddress(), profile.getPortNumber(), projectedSeconds);
        return vpnController.addTime(seconds);
    }

    public int getRemainingTime() {
        return vpnController.getRemainingTime();
    }

    @Keep
    public void handleBootIntent(@NonNull ProxyListeners.VpnListener listener, Intent bootIntent) {
        ClientEntry targetEntry = null;
        // 查找指定的target entry
        for (ClientEntry entry : listeners) {
            // Only listeners already added are matched; for any other listener the intent is left
            // untouched.
            if (entry.getHashKey() == listener.hashCode()) {
                targetEntry = entry;
                break;
            }
        }
        // 判断是否找到了目标entry
        if (targetEntry != null) {
            // 读取boot信号事件
            targetEntry.readBootEvent(bootIntent);
            // 更新目标entry的事件通知
            syncListener(targetEntry);
        }
    }

    // RequestScheduler.Listener 回调定义
    @Override
    public void onResponse(@NonNull AppRecord appRecord) {
        // 停止等待的连接倒计时器
        cancelConnectingTimer();
        // 构建通知消息
        VpnProfile decodedProfile = appRecord.toProfile();
        // 对当前的连接信息进行缓存
        ProfileStore.save(decodedProfile);
        // The profile and public views are filled before the service starts, so state callbacks
        // already carry vpnInfo.
        applyProfile(decodedProfile);
        vpnController.start(appRecord.seconds);
    }

    @Override
    public void onError(int error) {
        // 停止等待的连接倒计时器
        cancelConnectingTimer();
        // 设置为断开连接状态
        setState(ConnectionState.DISCONNECTED);
        // 更新连接状态
        notifyListeners();
        // 提示错误信息
        notifyError(error);
    }

    // CountDownTimer.CountDownListener 回调定义
    @Override
    public void onCountDown(String tag, int elapsed, int remaining) {
        // Percentage of elapsed within elapsed + remaining, e.g. elapsed 10 and remaining 30 give
        // 1000 / 40 = 25. Integer division truncates, and elapsed + remaining must be non-zero.
        int countProgress = (elapsed * 100) / (remaining + elapsed);
        // Each tick forces the state to CONNECTING, overwriting any state set between ticks.
        setConnecting(countProgress);
        notifyListeners();
        AppLogger.logDebugTagged(TAG, "connecting timer count down: " + countProgress);
    }

    private void updateState(VpnStatus.State vpnState) {
        ConnectionState machineState;
        if (vpnState == VpnStatus.State.Connecting) {
            machineState = ConnectionState.CONNECTING;
        }
        else if (vpnState == VpnStatus.State.Connected) {
            machineState = ConnectionState.CONNECTED;
        }
        else if (vpnState == VpnStatus.State.Stopping) {
            machineState = ConnectionState.DISCONNECTING;
        }
        else if (vpnState == VpnStatus.State.Stopped) {
            machineState = ConnectionState.DISCONNECTED;
        }
        else {
            // Every backend state not listed, including Idle, maps to IDLE.
            machineState = ConnectionState.IDLE;
        }
        setState(machineState);
    }

    private void applyProfile(VpnProfile loadedProfile) {
        profile = loadedProfile;
        if (loadedProfile != null) {
            // Builds new objects on each call, so objects returned earlier by the getters keep the
            // old values.
            proxyConfig = new NodeInfo();
            proxyConfig.region = loadedProfile.getRegion();
            proxyConfig.tag = loadedProfile.getFlag();
            proxyConfig.countryCode = loadedProfile.getCountryCode();
            proxyConfig.city = loadedProfile.getCity();
            vpnInfo = new ServerEntry();
            vpnInfo.name = loadedProfile.getFlag();
            vpnInfo.countryCode = loadedProfile.getCountryCode();
            vpnInfo.city = loadedProfile.getCity();
            vpnInfo.address = loadedProfile.getAddress();
            vpnInfo.port = loadedProfile.getPortNumber();
        }
        else {
            // A null profile clears both public views, so their getters return null.
            proxyConfig = null;
            vpnInfo = null;
        }
    }

    private void syncState() {
        // read machine state from vpn back-end
        int stateIndex = vpnController.getState();
        // Treats an out-of-range backend index as Idle.
        if (stateIndex < 0 || stateIndex >= VpnStatus.State.values().length) {
            updateState(VpnStatus.State.Idle);
        }
        else {
            updateState(VpnStatus.State.values()[vpnController.getState()]);
        }
        // read channel info from profile store
        if (profile == null) {
            VpnProfile storedProfile = ProfileStore.load();
            applyProfile(storedProfile);
        }
    }

    private void refreshListeners() {
        // 检查同步状态
        if (!serviceBound.get()) {
            return;
        }
        // 复制listener状态
        ConnectionState machineState = getState();
        int machineProgress = progress.get();
        // 获取当前的倒计时状态
        int countElapsed = vpnController.getElapsedTime();
        int countRemaining = vpnController.getRemainingTime();
        // 同步状态到各个listeners
        for (ClientEntry entry : listeners) {
            ProxyListeners.VpnListener listener = entry.listenerRef.get();
            // Skips entries that were already synced; only entries with a null state get the
            // current state and countdown.
            if (listener == null || entry.getState() != null) {
                // 当state是preset的情况下，listener不需要刷新
                continue;
            }
            // 更新Listener的事件
            listener.onVpnStateChanged(vpnInfo, machineState, machineProgress);
            entry.setState(machineState);
            entry.setProgress(machineProgress);
            // 更新Listener的倒计时
            listener.onVpnCountDown(countElapsed, countRemaining);
        }
    }

    /**
     * Unlike notifyListeners, this always sends state and countdown, then handles the entry's boot
     * event.
     */
    private void syncListener(@NonNull ClientEntry entry) {
        // 检查entry是否存在
        ProxyListeners.VpnListener listener = entry.listenerRef.get();
        if (listener == null) {
            return;
        }
        // 检查服务绑定状态
        if (!serviceBound.get()) {
            return;
        }
        // 复制listener状态
        ConnectionState machineState = getState();
        int machineProgress = progress.get();
        // 获取当前的倒计时状态
        int countElapsed = vpnController.getElapsedTime();
        int countRemaining = vpnController.getRemainingTime();
        // 更新Listener的事件
        listener.onVpnStateChanged(vpnInfo, machineState, machineProgress);
        entry.setState(machineState);
        entry.setProgress(machineProgress);
        // 更新Listener的倒计时
        listener.onVpnCountDown(countElapsed, countRemaining);
        // 处理boot信号
        if (countRemaining == 0 &&
                entry.getBootEvent() == 1) {
            listener.onVpnEvent(1);
        }
        else if (entry.getBootEvent() == 2) {
            listener.onVpnEvent(2);
        }
        // 完成后检查退出Session
        AppInitializer instance = AppInitializer.INSTANCE;
        // Reached only when the listener is alive and the service is bound; it cancels the
        // time-limit notification after every such sync.
        instance.getTimeLimitNotifier().cancelNotification(instance.getContext());
    }

    private void notifyListeners() {
        // Collected listeners are pruned first, so the loop meets only entries that were alive
        // moments ago.
        removeDeadListeners();
        // 通知listeners更新状态
        ConnectionState machineState = getState();
        int machineProgress = progress.get();
        for (ClientEntry entry : listeners) {
            ProxyListeners.VpnListener listener = entry.listenerRef.get();
            if (listener == null) {
                continue;
            }
            // Sends only when the state or progress differs from what this entry last received, so
            // repeated identical notifications stay silent.
            if (machineState != entry.getState() ||
                    machineProgress != entry.getProgress()) {
                listener.onVpnStateChanged(vpnInfo, machineState, machineProgress);
                entry.setState(machineState);
                entry.setProgress(machineProgress);
            }
        }
    }

    // 设定总进度
    private void setConnecting(int progress) {
        // 连接状态直接进入CONNECTING
        stateOrdinal.set(ConnectionState.CONNECTING.ordinal());
        this.progress.set(progress);
    }

    /**
     * Every settled state counts as complete, so progress is forced to 100.
     */
    private void setState(ConnectionState machineState) {
        // 对应状态100%进度
        stateOrdinal.set(machineState.ordinal());
        progress.set(100);
    }

    /**
     * Errors are sent to every live listener, with no caching or deduplication.
     */
    private void notifyError(int errCode) {
        removeDeadListeners();
        // 通知listeners连接错误
        for (ClientEntry entry : listeners) {
            ProxyListeners.VpnListener listener = entry.listenerRef.get();
            if (listener == null) {
                continue;
            }
            listener.onVpnError(errCode);
        }
    }

    private void notifyCountDown(int elapsedSeconds, int remainingSeconds) {
        removeDeadListeners();
        // 通知listeners倒计时
        for (ClientEntry entry : listeners) {
            ProxyListeners.VpnListener listener = entry.listenerRef.get();
            if (listener == null) {
                continue;
            }
            listener.onVpnCountDown(elapsedSeconds, remainingSeconds);
            // 检查倒计时的事件
            int bootSignal;
            // A remaining time at or below 0 gives event 1 for every entry. A remaining time
            // exactly equal to an entry's maxCount gives event 2; for example, a maxCount of 60
            // fires only on a tick reporting exactly 60.
            if (remainingSeconds <= 0) {
                bootSignal = 1;
            }
            else if (remainingSeconds == entry.getMaxCount()) {
                bootSignal = 2;
            }
            else {
                continue;
            }
            listener.onVpnEvent(bootSignal);
        }
    }

    private void notifyTraffic(TrafficInfo trafficStats) {
        removeDeadListeners();
        // 通知listeners更新流量状态
        for (ClientEntry entry : listeners) {
            ProxyListeners.VpnListener listener = entry.listenerRef.get();
            if (listener == null) {
                continue;
            }
            listener.onVpnTrafficUpdated(vpnInfo, trafficStats);
        }
    }

    // 清理无效的listener
    private void removeDeadListeners() {
        Iterator<ClientEntry> iter = listeners.iterator();
        while (iter.hasNext()) {
            ClientEntry entry = iter.next();
            if (entry.listenerRef.get() == null) {
                iter.remove();
            }
        }
    }

    // 启动连接等待定时器
    private void startTimer(VpnAction action) {
        // 停止定时器
        AppLogger.logDebugTagged(TAG, "start " + action.name() + " timer ...");
        // The old timer is cancelled before a new one starts, so only one timer ticks into
        // onCountDown.
        cancelConnectingTimer();
        // 启动新的定时器
        int delayTime = (action == VpnAction.CONNECT) ? NO_DELAY : REPAIR_DELAY_MS;
        connectingTimer = new CountDownTimer(CONNECT_TIMEOUT_MS, delayTime,
                TIMER_INTERVAL_MS, TimeUnit.MILLISECONDS, this);
        connectingTimer.setTag(action.name());
        connectingTimer.start();
    }

    // 终止连接等待定时器
    private void cancelConnectingTimer() {
        if (connectingTimer != null) {
            AppLogger.logDebugTagged(TAG, "stop connecting timer !!!");
            connectingTimer.stop();
            // Cleared so that later calls, such as in onResponse and onError, skip the stop.
            connectingTimer = null;
        }
    }
}

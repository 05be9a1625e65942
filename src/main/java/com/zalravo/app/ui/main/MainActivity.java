/*
 * Runs the main VPN screen. It registers with ProxySdk and with the SSProxyMachine that ProxySdk
 * returns, receives connection-state, traffic, countdown and error callbacks, and maps them onto
 * the four local states kept in vpnState. handleVpnState turns SDK states into local ones and
 * calls updateUi, which shows the matching lazily inflated status layout, starts or stops its
 * animation and drives the progress timer. Connect requests come from clicks, EventBus StatusBean
 * events or the saved-server observer, reach startProxy (which asks for VPN permission), and
 * continue in startConnection once permission is granted. The flags repairRequested,
 * hasRegionOverride, autoStartPending and uiRefreshPending record why a connection began; they are
 * handed to the view model and cleared by scheduleUiUpdate or resetStateToFailed.
 */
package com.zalravo.app.ui.main;

import net.rallaro.sdk.ConnectionState;
import net.rallaro.sdk.ListFilter;
import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ProxySdk;
import net.rallaro.sdk.ServerEntry;
import net.rallaro.sdk.TrafficInfo;
import net.rallaro.sdk.ProxyListeners;

import app.config.AppConfig;
import app.config.ConnectionStatusManager;
import app.bypass.BypassAppManager;
import app.dialog.GuideLineDialog;
import app.dialog.MessageDialog;
import app.dialog.NetworkDisableDialog;
import app.dialog.VpnDisconnectDialog;
import app.model.StatusBean;
import net.app.core.util.network.FeatureHandle;

import QFD.util.ActivityUtils;
import QFD.util.AppStore;
import QFD.util.ClickThrottle;
import net.app.core.util.FeatureSwitch;
import QFD.util.FormatUtil;
import QFD.util.ImageHelper;
import QFD.util.Logger;
import QFD.util.ToastUtil;

import net.app.core.state.ProxyStateHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivityMainBinding;
import com.zalravo.app.databinding.StatusConnectedBinding;
import com.zalravo.app.databinding.StatusConnectedFailedBinding;
import com.zalravo.app.databinding.StatusConnectingBinding;
import com.zalravo.app.databinding.StatusNotConnectedBinding;
import com.zalravo.app.modelutil.VPNParameters;
import com.zalravo.app.ui.about.AboutUsActivity;
import com.zalravo.app.ui.apps.AppsSettingsActivity;
import com.zalravo.app.ui.faq.FAQActivity;
import com.zalravo.app.ui.feedback.FeedbackActivity;
import com.zalravo.app.ui.ip.IpAddressActivity;
import com.zalravo.app.ui.server.ServerRegionActivity;
import com.zalravo.app.ui.setting.SettingsActivity;
import com.zalravo.app.ui.web.WebViewActivity;
import com.evretor.ss.SSProxyMachine;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as a ProxySdk observer from processLogic until onDestroy, and as a proxyMachine
 * listener only between onStart and onStop.
 */
public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding> implements ProxyListeners.VpnListener, ProxyListeners.ServerListener, ProxyListeners.TrafficListener, View.OnClickListener {
    /**
     * These four values are stored in vpnState and copied into ConnectionStatusManager and
     * ProxyStateHolder, so other code reads the same numbers.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_CONNECTED_FAILED = 3;

    /**
     * Only showDisableDialog changes this, and it only clears it. Once it is false, checkVpnStatus
     * stops preloading ads and handleVpnState ignores DISCONNECTED callbacks unless a connect was
     * in progress.
     */
    private AtomicBoolean reconnectEnabled = new AtomicBoolean(true);
    /**
     * Starts at 0, which is STATE_DISCONNECTED.
     */
    private int vpnState = 0;

    /**
     * The last server passed to handleVpnState, which may be null. It is set to null after the off
     * report is shown.
     */
    private ServerEntry currentServer;

    /**
     * Set from elapsedRealtime when a connect or repair begins, and passed to startVpnWithAds when
     * the connection comes up.
     */
    private long connectStartTime = 0;
    /**
     * Total session length in milliseconds from onVpnCountDown. It and the byte totals below are
     * read only by the off report in handleVpnState.
     */
    private long vpnTotalTime;
    private long uploadBytes;
    private long downloadBytes;
    /**
     * Used by onVpnEvent reason 2 to measure how long ago the activity last resumed.
     */
    private long resumeTime = 0;
    /**
     * True only between a confirmed disconnect in requestStopVpn and the next go-button click or
     * off report. The off report needs it to be true.
     */
    private boolean userStopped = false;
    private boolean repairRequested = false;
    private boolean hasRegionOverride = false;
    private boolean autoStartPending = false;
    private boolean uiRefreshPending = false;

    /**
     * Null lets proxyMachine.startVpn run without an explicit region. startProxy(true) resets it
     * to null; region events from EventBus set it.
     */
    private NodeInfo selectedRegion;
    private SSProxyMachine proxyMachine = null;
    /**
     * Value of the connecting progress bar, kept within 0 to 100 by incrementProgress.
     */
    private int connectProgress = 0;
    /**
     * Stops startProgressTimer from subscribing a second interval while one is already counting.
     */
    private boolean progressTimerRunning = false;
    /**
     * Holds AppConfig.STATE_SCREEN_ON after onResume and STATE_SCREEN_OFF after onStop. It is
     * passed to startVpnWithAds.
     */
    private int screenState = 0;

    /**
     * All four stub bindings stay null until the first updateUi inflates them, which is why
     * updateAnimations checks each one for null.
     */
    private StatusNotConnectedBinding notConnectedBinding; // 未连接UI
    private StatusConnectingBinding connectingBinding; // 连接中UI
    private StatusConnectedBinding connectedBinding; // 已连接UI
    private StatusConnectedFailedBinding connectFailedBinding; // 连接失败UI

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void processLogic() {
        binding.setOnclickListener(this);
        ImageHelper.getInstance().displayResource(R.mipmap.flag_default, binding.includeMainTitle.ivFlag);
        ImageHelper.getInstance().displayResourceDirect(R.drawable.home_bg, binding.ivMain);
        mViewModel.runCallbackAfterDelay(400L, this::checkVpnStatus, this);
        mViewModel.runCallbackAfterDelay(1000L, this::observeAutoConnect, this);

        // init proxysdk
        ProxySdk.getInstance().addObserver(this);
        proxyMachine = ProxySdk.getInstance().attachTo(this);
        ProxySdk.getInstance().setLevel(AppConfig.getRandomAdCacheSeconds());
        ProxySdk.getInstance().setLimit(300);
        ProxyStateHolder.getInstance().bindProxy(proxyMachine);

        Logger.debug("UUID: " + VPNParameters.Companion.getInstance().getUuid());
    }

    @Override
    public void setListener() {
        // 如果出现这种错误的时候，我们也要退出应用
        if (FeatureHandle.isNetworkReady(this) && FeatureSwitch.isFeatureEnabled()) {
            mViewModel.showGuideOnUpdate(this);
            return;
        }
        showChinaDisabled();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any case runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_drawer_open:
                // 打开/关闭菜单
                openDrawLayout();
                break;

            case R.id.tv_connected_add_time:
            case R.id.iv_connected_add_time:
                // 跳转增加在线时长
                addConnectionTime();
                break;

            case R.id.ll_status_right:
                // 跳转到选择服务器页面
                Intent intent = new Intent(this, ServerRegionActivity.class);
                // Passes the numeric vpnState to the region screen.
                intent.putExtra("VpnState", vpnState);
                ActivityUtils.startIntent(this, intent);
                break;

            case R.id.iv_status_go:
                // 开始连接或者停止连接
                userStopped = false;
                // Disconnected clears the source flags so the new connection counts as a manual
                // one. Connecting ignores the tap. Failed retries and keeps the flags as they are.
                // Connected asks for confirmation before stopping.
                if (vpnState == STATE_DISCONNECTED) {
                    autoStartPending = false;
                    repairRequested = false;
                    connectVpn();
                    return;
                } else if (vpnState == STATE_CONNECTING) {
                    return;
                } else if (vpnState == STATE_CONNECTED_FAILED) {
                    connectVpn();
                } else if (vpnState == STATE_CONNECTED) {
                    VpnDisconnectDialog.getInstance().show(this, this::requestStopVpn);
                }
                break;

            case R.id.iv_connected_repair:
            case R.id.tv_connected_repair:
                // 连接出现障碍了，修复线路
                repairConnection();
                break;

            case R.id.iv_connected_test:
            case R.id.tv_connected_test:
                // 网络检测
                mViewModel.showNetTestResult(this, SystemClock.elapsedRealtime(), getString(R.string.dialog_test_title));
                break;

            case R.id.box_ip_address:
                // The IP page and the speed test both need STATE_CONNECTED. In any other state
                // they only show a toast.
                if (vpnState != STATE_CONNECTED) {
                    ToastUtil.showToast(getString(R.string.vpn_speed_test_tip));
                    return;
                }
                // 跳转到IP地址页面
                ActivityUtils.startIntent(this, new Intent(this, IpAddressActivity.class));
                break;

            case R.id.box_speed_test:
                if (vpnState != STATE_CONNECTED) {
                    ToastUtil.showToast(getString(R.string.vpn_speed_test_tip));
                    return;
                }
                // 网络加速测试
                mViewModel.showNetTestResult(this, SystemClock.elapsedRealtime(), getString(R.string.title_vpn_speed_test));
                break;

            case R.id.box_apps:
                // 绕过的应用
                ActivityUtils.startIntent(this, new Intent(this, AppsSettingsActivity.class));
                break;

            case R.id.box_settings:
                // 跳转到设置页面
                ActivityUtils.startIntent(this, new Intent(this, SettingsActivity.class));
                break;

            case R.id.box_policy:
                // 隐私政策
                Intent policyIntent = new Intent(this, WebViewActivity.class);
                // WebViewActivity receives the page address and the title as the "url" and "title"
                // extras.
                policyIntent.putExtra("url", getString(R.string.policy_url));
                policyIntent.putExtra("title", getString(R.string.title_policy));
                ActivityUtils.startIntent(this, policyIntent);
                break;

            case R.id.box_faq:
                // 问题反馈
                ActivityUtils.startIntent(this, new Intent(this, FAQActivity.class));
                break;

            case R.id.box_feedback:
                // 联系我们
                ActivityUtils.startIntent(this, new Intent(this, FeedbackActivity.class));
                break;

            case R.id.box_about_us:
                // 关于我们
                ActivityUtils.startIntent(this, new Intent(this, AboutUsActivity.class));
                break;

            case R.id.box_share:
                // 分享应用
                AppStore.share(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerMessageEvent(StatusBean statusBean) {
        if (statusBean == null) {
            return;
        }
        String className = statusBean.getClassName();
        if (TextUtils.isEmpty(className) || !className.equalsIgnoreCase(MainActivity.class.getName())) {
            return;
        }
        int code = statusBean.getCode();
        if (code == 306) {
            String deliverMsg = statusBean.getMessage();
            String repairString = getString(R.string.btn_repair);
            if (!TextUtils.isEmpty(deliverMsg) && deliverMsg.equalsIgnoreCase(repairString)) {
                repairConnection();
            }
            return;
        }
        if (code == 124) {
            autoStartPending = true;
            connectVpn();
            return;
        }

        Object data = statusBean.getData();
        if (!(data instanceof NodeInfo)) {
            return;
        }
        NodeInfo node = (NodeInfo) data;
        // The flag changes even when the chosen node turns out to be the current server.
        updateRegionFlag(node.tag);
        if (vpnState == STATE_CONNECTED) {
            if (mViewModel.isSameServer(node, currentServer)) {
                return;
            }
            // While connected to a different server, this only stops the proxy. The DISCONNECTED
            // callback then sees hasRegionOverride and calls startProxy(false), which reconnects
            // to selectedRegion.
            selectedRegion = node;
            hasRegionOverride = true;
            stopProxyIfIdle();
            return;
        }
        // When not connected, startProxy(false) keeps the chosen node instead of clearing it, so
        // startVpn uses that region.
        selectedRegion = node;
        hasRegionOverride = true;
        startProxy(false);
    }

    @Override
    public void onCoreError(int errorCode) {
        Logger.error("onCoreError: " + errorCode);
        if (errorCode == 100) {
            showChinaDisabled();
        } else if (errorCode == 1000) {
            Logger.error("ERROR_NETWORK");//网络质量差提醒
        } else if (errorCode == 101) {
            showSdkDisabled();
        }
    }

    @Override
    public void onVpnStateChanged(ServerEntry server, ConnectionState state, int progress) {
        if (isDestroyed()) {
            return;
        }
        Logger.debug("state changed: " + (server == null ? "no server in use" : server.toString()) + ", " + state.name() + ", progress: " + progress);
        // 切换到主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleVpnState(server, state, progress);
        } else {
            runOnUiThread(() -> dispatchVpnState(server, state, progress));
        }
    }

    @Override
    public void onProxyServersUpdated(List<NodeInfo> regions) {
        Logger.debug("RegionSize: " + (regions != null ? regions.size() : 0));
    }

    @Override
    public void onVpnTrafficUpdated(ServerEntry server, TrafficInfo stats) {
        if (stats == null || isDestroyed()) {
            return;
        }
        uploadBytes = stats.totalUpload;
        downloadBytes = stats.totalDownload;
        // 字节转化为kb/mb等等
        String downloadSpeed = String.format("%s/s", Formatter.formatFileSize(MyApplication.getInstance(), stats.downloadRate));
        String uploadSpeed = String.format("%s/s", Formatter.formatFileSize(MyApplication.getInstance(), stats.uploadRate));

        binding.includeSpeed.tvDownloadSpeed.setText(downloadSpeed);
        binding.includeSpeed.tvUploadSpeed.setText(uploadSpeed);
    }

    @Override
    public void onVpnCountDown(int timeTotal, int timeLeft) {
        if (vpnState != STATE_CONNECTED) {
            return;
        }
        // 剩余时长，单位毫秒
        long leftMs = timeLeft * 1000;
        if (leftMs < AppConfig.AD_REFRESH_INTERVAL_MS) {
            binding.includeConnected.layoutAdTip.setVisibility(View.VISIBLE);
        } else {
            binding.includeConnected.layoutAdTip.setVisibility(View.GONE);
        }
        vpnTotalTime = timeTotal * 1000;
        binding.tvTime.setText(FormatUtil.formatDuration(leftMs));
    }

    @Override
    public void onVpnError(int reason) {
        Logger.error("Connected Error: " + reason);
        // 切换到主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showFailedState();
        } else {
            runOnUiThread(this::showFailedState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = SystemClock.elapsedRealtime();
        screenState = AppConfig.STATE_SCREEN_ON;
        proxyMachine.handleBootIntent(this, getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        proxyMachine.addListener(this);
    }

    @Override
    public void onVpnPermissionResult(boolean granted) {
        // 当用户取消VPN授权的时候
        if (!granted) {
            ToastUtil.showToast(getString(R.string.permission_require));
            return;
        }
        // 用户同意授权
        onVpnPermissionGranted();
    }

    @Override
    public void onVpnEvent(int reason) {
        Logger.error("onVpnEvent: " + reason);
        runOnUiThread(() -> {
            if (reason == 1) {
                // 连接超时
                if (!MessageDialog.getInstance().isShowing()) {
                    MessageDialog.getInstance().show(this, null, getString(R.string.dialog_tip_timeout), null, true);
                }
            } else if (reason == 2) {
                // 测试Activity是否在桌面堆栈
                long diff = SystemClock.elapsedRealtime() - resumeTime;
                Logger.debug("Diff: " + diff);
                if (diff > 200L) {
                    // Activity在桌面堆栈
                    Logger.debug("Stay Activity");
                } else {
                    Logger.debug("Not stay Activity");
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        screenState = AppConfig.STATE_SCREEN_OFF;
        proxyMachine.removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProxySdk.getInstance().removeObserver(this);
    }

    /**
     * Every visible element is derived from vpnState alone. Calling this again with the same state
     * gives the same screen, apart from restarting the progress timer when none is running.
     */
    private void updateUi() {
        if (vpnState == STATE_DISCONNECTED) {
            binding.tvStatusInfo.setTextColor(getResources().getColor(R.color.status_connect_not, getTheme()));
            binding.tvStatusInfo.setText(R.string.status_connect_not);
            binding.ivStatusGo.setImageResource(R.drawable.select_status_home_start);
            // After a disconnect, the default flag is restored unless a repair or region switch is
            // under way, so the chosen flag stays visible during the reconnect.
            if (!repairRequested && !hasRegionOverride) {
                ImageHelper.getInstance().displayResource(R.mipmap.flag_default, binding.includeMainTitle.ivFlag);
            }
        } else if (vpnState == STATE_CONNECTING) {
            binding.tvStatusInfo.setTextColor(getResources().getColor(R.color.status_connect_ing, getTheme()));
            binding.tvStatusInfo.setText(R.string.status_connect_ing);
            binding.ivStatusGo.setImageResource(R.drawable.select_status_home_cancel);
            binding.lineProgress.setProgress(connectProgress);
        } else if (vpnState == STATE_CONNECTED_FAILED) {
            binding.tvStatusInfo.setTextColor(getResources().getColor(R.color.status_connect_failed, getTheme()));
            binding.tvStatusInfo.setText(R.string.status_connect_failed);
            binding.ivStatusGo.setImageResource(R.drawable.select_status_home_retry);
        } else if (vpnState == STATE_CONNECTED) {
            binding.tvStatusInfo.setTextColor(getResources().getColor(R.color.status_connect_ed, getTheme()));
            binding.tvStatusInfo.setText(R.string.status_connect_ed);
            binding.ivStatusGo.setImageResource(R.drawable.select_status_home_off);
        }

        // 网速布局
        binding.includeSpeed.layoutSpeed.setVisibility(vpnState == STATE_CONNECTED ? View.VISIBLE : View.GONE);

        // 未连接UI布局
        if (!binding.vsNotConnected.isInflated()) {
            // Each ViewStub is inflated once, on the first call. Its binding field is stored here
            // and reused on every later call.
            notConnectedBinding = DataBindingUtil.getBinding(binding.vsNotConnected.getViewStub().inflate());
        }
        notConnectedBinding.layoutNotConnected.setVisibility((vpnState == STATE_DISCONNECTED) ? View.VISIBLE : View.GONE);

        // 连接中UI布局
        if (!binding.vsConnecting.isInflated()) {
            connectingBinding = DataBindingUtil.getBinding(binding.vsConnecting.getViewStub().inflate());
        }
        connectingBinding.connectingLayout.setVisibility((vpnState == STATE_CONNECTING) ? View.VISIBLE : View.GONE);

        // 已连接UI布局
        if (!binding.vsConnected.isInflated()) {
            connectedBinding = DataBindingUtil.getBinding(binding.vsConnected.getViewStub().inflate());
        }
        connectedBinding.connectedLayout.setVisibility(vpnState == STATE_CONNECTED ? View.VISIBLE : View.GONE);

        // 连接失败UI布局
        if (!binding.vsConnectedFailed.isInflated()) {
            connectFailedBinding = DataBindingUtil.getBinding(binding.vsConnectedFailed.getViewStub().inflate());
        }
        connectFailedBinding.failedLayout.setVisibility((vpnState == STATE_CONNECTED_FAILED) ? View.VISIBLE : View.GONE);

        // 在线时长
        binding.layoutConnectedFlag.setVisibility(vpnState == STATE_CONNECTED ? View.GONE : View.VISIBLE);
        binding.layoutConnectedTools.setVisibility(vpnState == STATE_CONNECTED ? View.VISIBLE : View.GONE);
        binding.layoutTime.setVisibility((vpnState == STATE_CONNECTED) ? View.VISIBLE : View.GONE);
        binding.lineProgress.setVisibility(vpnState == STATE_CONNECTING ? View.VISIBLE : View.GONE);

        // These two calls come last because they read the stub bindings that were just inflated.
        updateAnimations();
        startProgressTimer();
    }

    private void addConnectionTime() {
        // getPreAddTimeLeft is treated as seconds still to wait. A value of 0 or less shows the
        // add-time ad. Otherwise "%d" in the message is replaced with the wait; for example, 15
        // gives "15".
        long nowMs = SystemClock.elapsedRealtime();
        long waitSeconds = mViewModel.getPreAddTimeLeft();
        if (waitSeconds <= 0) {
            mViewModel.showAddTimeAd(this, nowMs);
        } else {
            ToastUtil.showToast(getString(R.string.add_time_retry_later).replace("%d", waitSeconds + ""));
        }
    }

    private void updateRegionFlag(String regionTag) {
        // The view model maps the region tag to a drawable, including the null tag passed by
        // refreshRegionFlag.
        int resId = mViewModel.getFlagResId(regionTag);
        ImageHelper.getInstance().displayResource(resId, binding.includeMainTitle.ivFlag);
    }

    public void openDrawLayout() {
        if (binding.drawerLayout.isDrawerOpen(binding.llBox)) {
            binding.drawerLayout.closeDrawer(binding.llBox);
        } else {
            binding.drawerLayout.openDrawer(binding.llBox);
        }
    }

    private void observeAutoConnect() {
        // The observer is bound to this activity's lifecycle and fires onAutoConnectChanged with
        // each new value.
        mViewModel.observeSavedServer().observe(this, this::onAutoConnectChanged);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always counts an app start. When ProxyStateHolder allows it, the task goes to the
        // background instead of the activity finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mViewModel.countAppStart();
            if (ProxyStateHolder.getInstance().canBackground()) {
                // 退出到桌面
                moveTaskToBack(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the next onResume passes it to handleBootIntent.
        setIntent(intent);
    }

    private void checkVpnStatus() {
        // Once a disable dialog has cleared reconnectEnabled, ads are no longer preloaded.
        if (!reconnectEnabled.get()) {
            return;
        }
        mViewModel.preloadAds(this);
    }

    private void onAutoConnectChanged(Boolean isAutoConnected) {
        // 返回为true的时候，允许开启服务器
        if (MessageDialog.getInstance().isShowing()) {
            return;
        }
        if (isAutoConnected) {
            connectVpn();
        }
    }

    private void showSdkDisabled() {
        // Cleans up through AppStore before exiting, unlike showChinaDisabled, which calls
        // System.exit directly.
        showDisableDialog(getString(R.string.sdk_disable), this::exitApp);
    }

    private void showChinaDisabled() {
        showDisableDialog(getString(R.string.china_disable), () -> System.exit(0));
    }

    private void connectVpn() {
        // Passing true clears selectedRegion, so a plain connect never reuses an earlier region
        // choice.
        startProxy(true);
    }

    private void startConnection() {
        // The start time and source flags are recorded before startVpn. vpnState becomes
        // CONNECTING first, so a DISCONNECTED callback during the attempt is turned into
        // STATE_CONNECTED_FAILED by handleVpnState.
        connectStartTime = SystemClock.elapsedRealtime();
        mViewModel.getPlacementForSource(repairRequested, hasRegionOverride, autoStartPending);
        vpnState = STATE_CONNECTING;
        // 将操作推到主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateUi();
        } else {
            runOnUiThread(this::updateUiOnMain);
        }
        Logger.error("C...ed: " + selectedRegion);
        if (selectedRegion == null) {
            Logger.debug("regionId: Empty");
        } else {
            Logger.debug("To regionId: " + selectedRegion.region + ", region" + selectedRegion.city + ", country" + selectedRegion.countryCode + ", geo" + selectedRegion.tag);
        }
        // A null selectedRegion is passed through as is.
        proxyMachine.startVpn(selectedRegion);
    }

    private void stopProxyIfIdle() {
        // 正在连接中的时候，不切换线路
        if (vpnState == STATE_CONNECTING) {
            return;
        }
        if (proxyMachine.getState().canStop) {
            proxyMachine.stopVpn();
        }
    }

    private void requestStopVpn() {
        // The flag is set before the disconnect ad. The stop happens only in the ad's callback,
        // which leads to the off report on DISCONNECTED.
        userStopped = true;
        mViewModel.showDisconnectAd(this, this::stopProxyIfIdle);
    }

    private void startProxy(boolean waitForAutoconnect) {
        if (waitForAutoconnect) {
            selectedRegion = null;
        }
        // 绕过选项的处理，拿到应用的包名
        List<String> packages = BypassAppManager.getInstance().getBypassPackages();
        ProxySdk.getInstance().importConfig(ListFilter.allowList(packages));
        // When canStart is false, no permission is requested and nothing else changes.
        if (proxyMachine.getState().canStart) {
            proxyMachine.requestPermission(this);
        }
    }

    private void showFailedState() {
        // The 100 ms delay lets resetStateToFailed run after any state callback that is already
        // queued.
        mViewModel.runCallbackAfterDelay(100L, this::resetStateToFailed, this);
    }

    private void exitApp() {
        AppStore.cleanup(this);
        System.exit(0);
    }

    private void repairConnection() {
        Logger.debug("Repair");
        // Both flags are set even when canStop is false. In that case no repair starts and the
        // flags remain until scheduleUiUpdate or resetStateToFailed clears them. When a repair
        // does run, its DISCONNECTED callback sees repairRequested and returns straight to
        // connecting.
        repairRequested = true;
        uiRefreshPending = true;
        if (proxyMachine.getState().canStop) {
            connectStartTime = SystemClock.elapsedRealtime();
            mViewModel.getPlacementForSource(repairRequested, hasRegionOverride, autoStartPending);
            proxyMachine.repairVpn();
        }
    }

    private void showDisableDialog(String message, NetworkDisableDialog.DialogCallback callback) {
        // Clears reconnectEnabled first so the DISCONNECTED callback caused by the stop below is
        // ignored rather than shown as a normal disconnect.
        reconnectEnabled.set(false);
        if (proxyMachine != null && proxyMachine.getState().canStop) {
            proxyMachine.stopVpn();
        }
        GuideLineDialog.getInstance().dismiss();
        NetworkDisableDialog.getInstance().showWithMessage(this, callback, message);
    }

    private void refreshRegionFlag() {
        // Shows the connected server's flag, looked up by server name. In every other state it
        // passes a null tag.
        if (isDestroyed()) {
            return;
        }
        if (vpnState == STATE_CONNECTED && currentServer != null) {
            updateRegionFlag(currentServer.name);
            return;
        }
        updateRegionFlag(null);
    }

    @SuppressLint("CheckResult")
    private void startProgressTimer() {
        if (vpnState != STATE_CONNECTING) {
            progressTimerRunning = false;
            connectProgress = 0;
            binding.lineProgress.setProgress(connectProgress);
            return;
        }
        if (progressTimerRunning) {
            return;
        }
        progressTimerRunning = true;
        Observable.interval(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil((Long tick) -> isDestroyedOrHidden(tick))
                .subscribe(this::incrementProgress);
    }

    private boolean isDestroyedOrHidden(Long tick) throws Exception {
        // connectingBinding is always inflated here, because updateUi inflates every stub before
        // it starts the timer.
        if (isDestroyed()) {
            return true;
        }
        return connectingBinding.connectingLayout.getVisibility() == View.GONE;
    }

    private void incrementProgress(Long tick) throws Exception {
        // Each tick adds 1, capped at 100.
        connectProgress = connectProgress + 1;
        if (connectProgress >= 100) {
            connectProgress = 100;
        }
        binding.lineProgress.setProgress(connectProgress);
    }

    private void scheduleUiUpdate() {
        // Called back by startVpnWithAds. The delay is 1500 ms when uiRefreshPending is set and 10
        // ms otherwise; it is chosen before the flags are cleared, since clearing happens right
        // after scheduling.
        binding.tvVpnSafe.setVisibility(View.GONE);
        mViewModel.runCallbackAfterDelay(uiRefreshPending ? 1500L : 10L, this::updateUi, this);
        uiRefreshPending = false;
        autoStartPending = false;
        hasRegionOverride = false;
        repairRequested = false;
    }

    private void dispatchVpnState(ServerEntry server, ConnectionState state, int progress) {
        // Runs from runOnUiThread in onVpnStateChanged.
        handleVpnState(server, state, progress);
    }

    private void onVpnPermissionGranted() {
        // Marks the connection for the longer UI delay in scheduleUiUpdate, then starts
        // connecting.
        uiRefreshPending = true;
        startConnection();
    }

    private void updateAnimations() {
        // Each layout's background AnimationDrawable runs only in its own state. Layouts that are
        // not yet inflated are skipped.
        if (binding == null) {
            return;
        }
        if (notConnectedBinding != null) {
            AnimationDrawable sleepAnim = (AnimationDrawable) notConnectedBinding.animSleep.getBackground();
            if (vpnState == STATE_DISCONNECTED) {
                sleepAnim.start();
            } else {
                sleepAnim.stop();
            }
        }
        if (connectedBinding != null) {
            AnimationDrawable workAnim = (AnimationDrawable) connectedBinding.workingAnim.getBackground();
            if (vpnState == STATE_CONNECTED) {
                workAnim.start();
            } else {
                workAnim.stop();
            }
        }
        if (connectingBinding != null) {
            AnimationDrawable connectingAnim = (AnimationDrawable) connectingBinding.connectingAnim.getBackground();
            if (vpnState == STATE_CONNECTING) {
                connectingAnim.start();
            } else {
                connectingAnim.stop();
            }
        }
    }

    private void updateUiOnMain() {
        updateUi();
    }

    private void clearContainer() {
        // Called on disconnect to remove any ad views still held in the container.
        binding.adViewContainer.removeAllViews();
    }

    private void resetStateToFailed() {
        // Clears all four source flags. The failed status is published only when it is new, but
        // the screen is redrawn every time.
        uiRefreshPending = false;
        autoStartPending = false;
        hasRegionOverride = false;
        repairRequested = false;
        if (vpnState != STATE_CONNECTED_FAILED) {
            vpnState = STATE_CONNECTED_FAILED;
            ConnectionStatusManager.getInstance().setStatus(vpnState);
            ProxyStateHolder.getInstance().setStatus(vpnState);
        }
        updateUi();
    }

    private void handleVpnState(ServerEntry server, ConnectionState state, int progress) {
        // currentServer and the holder's server are replaced on every callback, including with
        // null, before the flag is refreshed.
        currentServer = server;
        ProxyStateHolder.getInstance().setCurrentServer(currentServer);
        refreshRegionFlag();
        if (state == ConnectionState.CONNECTED) {
            // Repeated CONNECTED callbacks are ignored. On the first one, the screen is redrawn
            // only when startVpnWithAds calls scheduleUiUpdate.
            if (vpnState == STATE_CONNECTED) {
                return;
            }
            vpnState = STATE_CONNECTED;
            ConnectionStatusManager.getInstance().setStatus(vpnState);
            onConnected();
            mViewModel.startVpnWithAds(this, binding.tvVpnSafe, currentServer, repairRequested, connectStartTime, hasRegionOverride, autoStartPending, uiRefreshPending, screenState, this::scheduleUiUpdate);
            return;
        }
        if (state == ConnectionState.CONNECTING) {
            // Each CONNECTING callback redraws the screen and can only raise connectProgress,
            // never lower it.
            vpnState = STATE_CONNECTING;
            ConnectionStatusManager.getInstance().setStatus(vpnState);
            if (connectProgress < progress * 40 / 100) {
                // Scales the SDK progress into the first 40% of the bar, so the timer ticks fill
                // the rest; for example, progress 50 gives 50 * 40 / 100 = 20. The guard compares
                // it with the bar in the same scale, so the bar never moves back.
                connectProgress = progress * 40 / 100;
            }
            updateUi();
            return;
        }
        if (state == ConnectionState.DISCONNECTED) {
            // A disconnect while connecting is treated as a failed attempt. It is published to
            // both holders without the 100 ms delay that showFailedState uses.
            if (vpnState == STATE_CONNECTING) {
                mViewModel.getPlacementForSource(repairRequested, hasRegionOverride, autoStartPending);
                vpnState = STATE_CONNECTED_FAILED;
                ConnectionStatusManager.getInstance().setStatus(vpnState);
                ProxyStateHolder.getInstance().setStatus(vpnState);
                updateUi();
                return;
            }
            if (!reconnectEnabled.get()) {
                return;
            }
            // The off report needs a confirmed user stop, no repair in progress and a known
            // server. Its server and user flags are then cleared, so the report appears once per
            // stop.
            if (!repairRequested && userStopped && currentServer != null) {
                mViewModel.showVpnOffReport(this, mViewModel.getFlagResId(currentServer.name), currentServer.address, vpnTotalTime, uploadBytes, downloadBytes);
                currentServer = null;
                userStopped = false;
            }
            vpnState = STATE_DISCONNECTED;
            ConnectionStatusManager.getInstance().setStatus(vpnState);
            ProxyStateHolder.getInstance().setStatus(vpnState);
            dismissCustomDialog();
            clearContainer();
            // During a region switch, the screen shows disconnected briefly and then reconnects to
            // selectedRegion.
            if (hasRegionOverride) {
                updateUi();
                startProxy(false);
                return;
            }
            // A plain disconnect redraws after 500 ms. A repair goes straight back to connecting
            // and waits for the SDK to reconnect.
            if (!repairRequested) {
                mViewModel.runCallbackAfterDelay(500L, this::updateUi, this);
            } else {
                vpnState = STATE_CONNECTING;
                ConnectionStatusManager.getInstance().setStatus(vpnState);
                ProxyStateHolder.getInstance().setStatus(vpnState);
                updateUi();
            }
        }
    }

    /**
     * Called from handleVpnState on each move into STATE_CONNECTED. The body is empty, so the call
     * has no effect.
     */
    private void onConnected() {
    }
}

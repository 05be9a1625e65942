/*
 * Runs a single latency probe behind a loading dialog and shows the result. Meanwhile it sets the
 * button of AdmobAdResultActivity through EventBus StatusBean messages with code 306, carrying the
 * testing, retry or repair label. The probe callback is moved to the UI thread before any view is
 * touched. The fragment also subscribes to code 306 messages addressed to its own class name, and
 * a retry label from there starts the probe again; registration happens in onCreate and is undone
 * in onDestroy.
 */
package com.zalravo.app.ui.ad.testresult;

import net.rallaro.sdk.LatencyProbe;
import app.model.StatusBean;
import QFD.util.Logger;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseFragment;
import com.zalravo.app.databinding.FragmentAdmobAddTimeBinding;
import com.zalravo.app.ui.ad.AdmobAdResultActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdmobTestResultFragment extends BaseFragment<AdmobTestResultViewModel, FragmentAdmobAddTimeBinding> {
    /**
     * Replaced on each test run, so the field keeps only the latest listener referenced.
     */
    private LatencyProbe.ProbeListener probeListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admob_add_time;
    }

    /**
     * Both outcomes update the activity's button: the retry label after success, the repair label
     * after failure. elapsed fills "%d" in the success text.
     */
    private void showTestResult(boolean success, long elapsed, long startT) {
        dismissLoadingDialog();
        if (success) {
            binding.messageView.setText(getString(R.string.dialog_test_tip_success).replace("%d", elapsed + ""));
            StatusBean statusBean = new StatusBean();
            statusBean.setCode(306);
            statusBean.setMessage(getString(R.string.btn_retry));
            statusBean.setClassName(AdmobAdResultActivity.class.getName());
            // This fragment also receives its own post, but its handler drops it because the class
            // name is not its own.
            EventBus.getDefault().post(statusBean);
        } else {
            binding.messageView.setText(getString(R.string.dialog_test_tip_failed));
            StatusBean statusBean = new StatusBean();
            statusBean.setCode(306);
            statusBean.setMessage(getString(R.string.btn_repair));
            statusBean.setClassName(AdmobAdResultActivity.class.getName());
            EventBus.getDefault().post(statusBean);
        }
    }

    private void onPingResult(boolean success, long elapsed, long startT) {
        showTestResult(success, elapsed, startT);
    }

    private void onPingCallback(long startT, boolean success, long elapsed) {
        Logger.error("Ping: " + success + ", elapsed: " + elapsed);
        // Skips the update once the hosting activity is gone; otherwise the result is posted to
        // the main thread because it touches views and the dialog.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(() -> onPingResult(success, elapsed, startT));
        }
    }

    private void startPingTest() {
        showLoadingDialog();
        StatusBean testingBean = new StatusBean();
        testingBean.setCode(306);
        testingBean.setMessage(getString(R.string.btn_testing));
        testingBean.setClassName(AdmobAdResultActivity.class.getName());
        EventBus.getDefault().post(testingBean);
        long startT = SystemClock.elapsedRealtime();
        LatencyProbe.Builder builder = new LatencyProbe.Builder();
        // One probe attempt, given up after 5000 ms.
        builder.setCount(1).setTimeoutMillis(5000);
        // The probe holds its listener weakly, so the fragment keeps it until the result arrives.
        probeListener = (success, elapsed) -> {
            onPingCallback(startT, success, elapsed);
        };
        LatencyProbe probe = builder.setListener(probeListener).build();
        probe.start();
        Logger.error("Do Ping......");
    }

    public static AdmobTestResultFragment newInstance() {
        AdmobTestResultFragment fragment = new AdmobTestResultFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding.messageView.setText(getString(R.string.dialog_test_tip1_up));
        // The first test starts as soon as the views are set up.
        startPingTest();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Closes a dialog still open from a probe that has not reported yet.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerMessageEvent(StatusBean statusBean) {
        if (statusBean == null) {
            return;
        }
        String className = statusBean.getClassName();
        if (TextUtils.isEmpty(className)) {
            return;
        }
        if (className.equalsIgnoreCase(AdmobTestResultFragment.class.getName())) {
            int code = statusBean.getCode();
            if (code != 306) {
                return;
            }
            String msg = statusBean.getMessage();
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // The message is matched against the localized retry string, ignoring case, so senders
            // must use the same resource.
            if (msg.equalsIgnoreCase(getString(R.string.btn_retry))) {
                startPingTest();
            }
        }
    }
}

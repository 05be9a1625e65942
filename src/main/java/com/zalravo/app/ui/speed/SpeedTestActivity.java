/*
 * Screen that measures latency with a reachability check and shows upload and download rates from
 * one TrafficMonitor sample, behind a progress dialog. Three flags share the run state:
 * timerActive, waitingForTraffic and pingPending, and the dialog closes only once all three are
 * false. A run starts from processLogic or the try-again button. The 10-second timer clears the
 * first two flags, so the dialog stays up for at least 10 seconds and after that waits only for
 * the ping.
 */
package com.zalravo.app.ui.speed;

import android.text.format.Formatter;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivitySpeedTestBinding;
import app.network.monitor.LatencyChecker;
import app.vpn.core.ApiUrls;
import com.calsalix.core.TrafficMonitor;


import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 网络速度测试
 */
public class SpeedTestActivity extends BaseActivity<SpeedTestViewModel, ActivitySpeedTestBinding> implements View.OnClickListener {
    private boolean timerActive = false;
    private boolean waitingForTraffic = false;
    private boolean pingPending = false;

    private void startSpeedTest() {
        showCustomDialog();
        timerActive = true;
        waitingForTraffic = true;
        startPingTest();

        // Bound to the lifecycle, so the tick is dropped if the activity is destroyed first.
        // Clearing waitingForTraffic here keeps a run with no traffic sample from holding the
        // dialog open.
        Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(aLong -> {
                    timerActive = false;
                    waitingForTraffic = false;
                    dismissDialogIfIdle();
                });
    }

    private void dismissDialogIfIdle() {
        if (!waitingForTraffic && !timerActive && !pingPending) {
            dismissCustomDialog();
        }
    }

    private void startPingTest() {
        pingPending = true;
        // Taken before the background check starts, so the shown latency covers the whole
        // reachability call plus the hop back to the main thread. A start of 1000 and a result at
        // 1240 shows "240 ms".
        long startTime = System.currentTimeMillis();

        checkInternetAccess().observe(this, isInternetAccessible -> {
            // Once a result has been handled, any later delivery is ignored.
            if (!pingPending) {
                return;
            }
            pingPending = false;
            dismissDialogIfIdle();
            if (isInternetAccessible) {
                long endTime = System.currentTimeMillis();
                long latency = endTime - startTime;
                binding.tvPing.setText(latency + " ms");
            } else {
                binding.tvPing.setText(R.string.text_error);
            }
        });
    }

    private MutableLiveData<Boolean> checkInternetAccess() {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // Each call returns a fresh LiveData that gets a single Boolean once the check on the IO
        // thread finishes.
        Observable.fromCallable(() -> LatencyChecker.getInstance().isUrlReachable(ApiUrls.redirect("https://www.google.com/")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::postValue);
        return result;
    }

    @Override
    public void setListener() {
        TrafficMonitor.getInstance(this).getTrafficStats().observe(this, trafficStats -> {
            if (trafficStats == null) {
                return;
            }

            // Only the first non-null sample after a run starts updates the labels; later samples
            // return here until the next run.
            if (!waitingForTraffic) {
                return;
            }
            String txRate = Formatter.formatFileSize(MyApplication.getInstance(), trafficStats.getTxRate());
            String rxRate = Formatter.formatFileSize(MyApplication.getInstance(), trafficStats.getRxRate());
            binding.tvUpload.setText(String.format("%s/s", txRate));
            binding.tvDownload.setText(String.format("%s/s", rxRate));

            // Clearing this flag alone does not close the dialog while the 10-second timer is
            // still active.
            waitingForTraffic = false;
            dismissDialogIfIdle();
        });

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_speed_test;
    }

    @Override
    public void processLogic() {
        binding.setOnclickListener(this);
        startSpeedTest();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnTryAgain:
                startSpeedTest();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.stopProcess();
        }
    }
}

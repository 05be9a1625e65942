package com.zalravo.app.ui.ad.addtime;

import net.rallaro.sdk.ProxySdk;
import app.request.base.ReportSwitchRequest;
import app.config.AppConfig;
import net.app.core.state.ProxyStateHolder;
import QFD.util.Prefs;

import android.app.Application;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;
import com.zalravo.app.base.BaseViewModel;
import com.evretor.ss.SSProxyMachine;

public class AdmobAddTimeViewModel extends BaseViewModel<ReportSwitchRequest> {

    public AdmobAddTimeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts "" on success or a user-facing error text. addedSeconds is passed to ProxySdk.addTime
     * unchanged.
     */
    public MutableLiveData<String> addTime(long startT, int addedSeconds) {
        MutableLiveData<String> data = new MutableLiveData<>();
        long lastAddTime = Prefs.get("PreAddTimeT", 0L);
        long distance = SystemClock.elapsedRealtime() - lastAddTime;
        // Cooldown measured from the last successful grant stored in PreAddTimeT. For example,
        // with a 60000 ms limit and 20000 ms elapsed, 40 seconds remain. elapsedRealtime restarts
        // at boot, so a stamp from before a reboot lies in the future and sets no cooldown.
        long timeLimit = AppConfig.REQUEST_TIMEOUT_MS - distance;
        long remainingSeconds = timeLimit / 1000;
        // 再次点击拿时间，需要间隔等待
        if (lastAddTime != 0 && distance >= 0 && remainingSeconds > 0) {
            data.postValue(MyApplication.getInstance().getString(R.string.add_time_retry_later).replace("%d", remainingSeconds + ""));
        } else {
            SSProxyMachine proxyMachine = ProxyStateHolder.getInstance().getMachine();
            // Time is granted only while a proxy machine exists and its state allows stopping.
            if (proxyMachine == null || !proxyMachine.getState().canStop) {
                data.postValue(MyApplication.getInstance().getString(R.string.failed_add_time));
                return data;
            }
            long code = ProxySdk.getInstance().addTime(addedSeconds);
            if (code > 0) {
                // The timestamp is saved only on a positive code, so failed attempts do not start
                // the cooldown.
                Prefs.put("PreAddTimeT", SystemClock.elapsedRealtime());
                data.postValue("");
            } else {
                data.postValue(MyApplication.getInstance().getString(R.string.failed_add_time));
            }
        }
        return data;
    }
}

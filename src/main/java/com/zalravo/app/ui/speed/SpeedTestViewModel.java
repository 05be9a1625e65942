/*
 * Holds an optional Process that the speed-test screen can end from its onDestroy.
 */
package com.zalravo.app.ui.speed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;
import QFD.util.Logger;

/**
 * 速度测试页面 ViewModel。
 */
public class SpeedTestViewModel extends BaseViewModel {
    private Process process;

    public SpeedTestViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 停止正在执行的速度测试进程。
     */
    public void stopProcess() {
        // Does nothing when no process is set; otherwise destroys the process and logs it.
        if (process != null) {
            process.destroy();
            Logger.debug("process: " + process);
        }
    }
}

package com.zalravo.app.ui.splash;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;
import core.app.common.util.AppInfoUtil;

/**
 * 启动页 ViewModel。
 */
public class SplashViewModel extends BaseViewModel {
    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取当前应用的 versionCode。
     *
     * @param context 当前上下文。
     * @return 应用 versionCode。
     */
    public int getVersionCode(Context context) {
        // SplashActivity compares this value with the stored "curVCode" to choose between the
        // guide and the main screen.
        return AppInfoUtil.getVersionCode();
    }
}

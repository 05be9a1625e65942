package com.zalravo.app.ui.about;

import core.app.common.util.AppInfoUtil;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class AboutUsViewModel extends BaseViewModel {
    public AboutUsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads the version through AppInfoUtil's static getter rather than from the application.
     */
    public String getVersionName(){
        return AppInfoUtil.getVersionName();
    }
}

/*
 * View model for the native ad screen that only passes the application to BaseViewModel and adds
 * no state.
 */
package com.zalravo.app.ui.ad;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class AdmobNativeAdViewModel extends BaseViewModel {

    public AdmobNativeAdViewModel(@NonNull Application application) {
        super(application);
    }

}

/*
 * Configures and starts the AppLovin SDK with MAX mediation, then reports success to the caller.
 * Test device advertising ids are set on a settings object, the mediation provider and privacy
 * flags are applied, and the SDK is created with the app key from a string resource. The callback
 * fires from the SDK's init completion with ADS_TYPE_APPLOVIN whatever consent state is reported.
 */
package com.zalravo.app.ad.impl.applovin

import android.content.Context
import com.zalravo.app.R
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.impl.AdInitSetting
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import QFD.util.Logger

object ApplovinSetting {
    fun init(context: Context, callback: AdInitSetting.OnInitAdCallback) {
        val settings = AppLovinSdkSettings(context)
        val list = ArrayList<String>()
        list.add("00000000-0000-0000-0000-000000000001");
        list.add("00000000-0000-0000-0000-000000000002");
        list.add("00000000-0000-0000-0000-000000000003");
        list.add("00000000-0000-0000-0000-000000000004");
        list.add("00000000-0000-0000-0000-000000000005");
        // These ids take effect only because this settings object is passed into getInstance
        // further down.
        settings.testDeviceAdvertisingIds = list;
        AppLovinSdk.getInstance(context).mediationProvider = "max"

        // Privacy flags are set before initializeSdk so they are already in place when the SDK
        // starts.
        AppLovinPrivacySettings.setHasUserConsent(true, context);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, context);
        AppLovinPrivacySettings.setDoNotSell(false, context);

        val sdk = AppLovinSdk.getInstance(context.getString(R.string.applovin_id), settings, context)
        sdk.initializeSdk {
            Logger.debug("Applovin State: ${it.consentDialogState}");
            // Every branch is empty, so the consent state is only logged and does not change the
            // outcome.
            when (it.consentDialogState) {
                AppLovinSdkConfiguration.ConsentDialogState.APPLIES -> {
                }
                AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY -> {
                }
                else -> {
                }
            }
            // Runs on every init completion, so the caller always receives success here.
            callback.onSuccess(AdConstant.ADS_TYPE_APPLOVIN);
        }
    }
}

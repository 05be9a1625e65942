/*
 * Starts the InMobi SDK with the account id from string resources and a fixed consent object, then
 * reports the result to the caller's callback. The age group is set right after the init call,
 * separately from the callback's outcome.
 */
package com.zalravo.app.ad.impl.inmobi

import com.inmobi.sdk.InMobiSdk
import android.content.Context
import com.zalravo.app.R
import com.zalravo.app.ad.constant.AdConstant
import com.zalravo.app.ad.impl.AdInitSetting
import org.json.JSONException
import org.json.JSONObject
import QFD.util.Logger

object InmobiSetting {
    fun init(context: Context, callback: AdInitSetting.OnInitAdCallback) {
        val consentObject = JSONObject()
        // A JSONException from put is caught and printed, so SDK init still runs with whatever
        // fields were already added.
        try {
            consentObject.put("gdpr_consent_available", false)
            consentObject.put("gdpr", "0")
            consentObject.put("gdpr_consent", "");
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // initialize the SDK with the account id and the consent object
        InMobiSdk.init(context, context.getString(R.string.inmobi_id), consentObject) { error ->
            if (error == null) {
                // Success and failure both report ADS_TYPE_INMOBI.
                callback.onSuccess(AdConstant.ADS_TYPE_INMOBI)
                Logger.debug("InMobi Init Successful")
            } else {
                callback.onFailed(AdConstant.ADS_TYPE_INMOBI, error.message)
                Logger.error("InMobi Init failed -${error.message}")
            }
        }
        // Runs as soon as InMobiSdk.init returns, whatever the callback later reports.
        InMobiSdk.setAgeGroup(InMobiSdk.AgeGroup.BELOW_18)
    }
}

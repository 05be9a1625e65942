/*
 * Shows a full-screen AdMob native ad, looked up through the "placementId" intent extra.
 * processLogic finishes the activity in three cases: the id is missing or not positive,
 * AdsFactoryImpl has no ad for it, or the ad is not an AdmobFullNativeAd. Otherwise it renders the
 * ad into the binding's native ad view. Both close controls call admobAdClosed before finishing.
 */
package com.zalravo.app.ui.admob

import QFD.util.Logger
import android.view.KeyEvent
import android.view.View
import com.zalravo.app.R
import com.zalravo.app.ad.impl.admob.AdmobFullNativeAd
import com.zalravo.app.ad.manager.AdsFactoryImpl
import com.zalravo.app.base.BaseActivity
import com.zalravo.app.databinding.ActivityFullAdmobNativeAdBinding

class FullAdmobNativeAdActivity : BaseActivity<FullAdmobNativeAdPageModel, ActivityFullAdmobNativeAdBinding>(), View.OnClickListener {

    private var admobFullNativeAd: AdmobFullNativeAd? = null
    /**
     * Stays 0 until read from the intent; the same id is passed to admobShow and to admobAdClosed.
     */
    private var placementId = 0

    override fun getContentViewId(): Int {
        return R.layout.activity_full_admob_native_ad
    }

    override fun setListener() {

    }

    override fun processLogic() {
        binding?.setOnclickListener(this)
        placementId = intent.getIntExtra("placementId", 0)
        if (placementId <= 0) {
            Logger.error("FullAdmobNativeAdActivity, error placementId: $placementId")
            finish()
            return
        }
        val ad = AdsFactoryImpl.instance.getAd(placementId)
        if (ad == null) {
            Logger.error("FullAdmobNativeAdActivity, error placementId ad = null")
            finish()
            return
        }
        if (ad is AdmobFullNativeAd) {
            admobFullNativeAd = ad
            ad.admobShow(placementId, binding!!.nativeAdView)
        } else {
            Logger.error("FullAdmobNativeAdActivity, error, ad is not native")
            finish()
            return
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back_native -> {
                admobFullNativeAd?.admobAdClosed(placementId)
                finish()
            }

            R.id.btn_cancel -> {
                admobFullNativeAd?.admobAdClosed(placementId)
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key returns false without reaching super.onKeyDown, so the activity's default
        // back handling is skipped. That leaves the two buttons as the close path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

}

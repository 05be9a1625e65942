// Stand-in for Google Mobile Ads (play-services-ads); the ad service is not rebuilt.
// No mediation runs here: the ad always comes from the stand-in itself.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return MobileAds.class.getName();
    }
}

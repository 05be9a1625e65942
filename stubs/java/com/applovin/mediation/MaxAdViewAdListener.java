// Stand-in for the AppLovin MAX SDK (applovin-sdk); the ad service is not rebuilt.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}

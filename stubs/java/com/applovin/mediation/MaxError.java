// Stand-in for the AppLovin MAX SDK (applovin-sdk); the ad service is not rebuilt.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    String getAdLoadFailureInfo();
}

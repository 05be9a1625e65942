// Stand-in for the AppLovin MAX SDK (applovin-sdk); the ad service is not rebuilt.
// No consent region is known here, so the state stays UNKNOWN.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.UNKNOWN;
    }

    public enum ConsentDialogState {
        UNKNOWN, APPLIES, DOES_NOT_APPLY
    }
}

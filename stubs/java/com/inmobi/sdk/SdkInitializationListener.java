// Stand-in for the InMobi SDK (inmobi-ads); the ad service is not rebuilt.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}

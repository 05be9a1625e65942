// Stand-in for Google Mobile Ads (play-services-ads); the ad service is not rebuilt.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    VideoController getVideoController();

    float getAspectRatio();
}

// Stand-in for Facebook Audience Network (audience-network-sdk); the ad service is not rebuilt.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}

// Stand-in for Google Mobile Ads (play-services-ads); the ad service is not rebuilt.
// Placeholder ads carry no video, so nothing plays and no callback fires.
package com.google.android.gms.ads;

public class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public float getVideoCurrentTime() {
        return 0f;
    }

    public float getVideoDuration() {
        return 0f;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}

// Stand-in for Facebook Audience Network (audience-network-sdk); the ad service is not rebuilt.
// The app only names this screen; the stand-in's full-screen ads show no screen of their own.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}

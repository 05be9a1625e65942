// Stand-in for the AppLovin MAX SDK (applovin-sdk); the ad service is not rebuilt.
// The app only names this screen; the stand-in's full-screen ads show no screen of their own.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}

// Stand-in for the AppLovin MAX SDK (applovin-sdk); the ad service is not rebuilt.
// The app only names this screen.
package com.applovin.sdk;

import android.app.Activity;

public class AppLovinWebViewActivity extends Activity {
}

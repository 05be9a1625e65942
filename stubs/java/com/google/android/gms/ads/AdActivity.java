// Stand-in for Google Mobile Ads (play-services-ads); the ad service is not rebuilt.
// The app only names this screen; the stand-in's full-screen ads show no screen of their own.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}

/*
 * Rejects clicks that come less than 500 ms after the last accepted one, using one static
 * timestamp shared by every caller.
 */
package QFD.util;

import android.os.SystemClock;

public class ClickThrottle {
    private static long lastClickTime;
    private static final int THROTTLE_INTERVAL_MS = 500;

    private ClickThrottle() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Example: a click at 10,000 ms is accepted and stored. One at 10,300 is rejected as fast and
     * not stored. One at 10,600 is 600 ms after 10,000, so it is accepted. Rejected clicks never
     * extend the window.
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < THROTTLE_INTERVAL_MS) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}

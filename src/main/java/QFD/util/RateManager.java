/*
 * Decides whether to show a rate-the-app prompt from stored preferences. The static rated flag
 * forces true. Otherwise the prompt needs the enabled flag, no earlier rate time within 30 days, a
 * positive stored version code, and at least 3 app starts and 3 VPN starts counted under that
 * version.
 */
package QFD.util;

public class RateManager {
    private static boolean enabled = true;
    private static boolean rated;
    private static RateManager instance;

    private RateManager(){}

    public static RateManager getInstance() {
        if (instance == null) {
            synchronized (RateManager.class) {
                if (instance == null) {
                    instance = new RateManager();
                }
            }
        }
        return instance;
    }


    /**
     * Checks run in order, and the first one that fails returns false. For example, version 12
     * with appStartTime_12 = 5 and startVpnTime_12 = 2 fails at the VPN check.
     */
    public boolean shouldShowRateDialog() {
        // rate: when to show
        if (rated) return true;

        if (!enabled) return false;


        // The counters are written under the stored version (MainViewModel.countAppStart/countVpnStart).
        int versionCode = Prefs.get("curVCode", 0);
        long lastTime = (long) Prefs.get("lastRateTime", 0L);
        long now = System.currentTimeMillis();
        // 30 days is 2,592,000,000 ms. A lastRateTime of 0 means no rate time was ever stored, so
        // this window is skipped.
        if (lastTime > 0 && now - lastTime < 30 * 24 * 3600 * 1000L) {
            Logger.debug("Has rated in mouth");
            return false;
        }

        if (versionCode <= 0) {
            Logger.debug("Failed to get Version Code");
            return false;
        }

        // The key is built from the version read above, so counts stored under an older version
        // code are not seen here.
        int startTime = (int) Prefs.get("appStartTime_" + versionCode, 0);
        if (startTime < 3) {
            Logger.debug("Start time not enable: " + startTime);
            return false;
        }

        int startVpnTime = (int) Prefs.get("startVpnTime_" + versionCode, 0);
        if (startVpnTime < 3) {
            // start vpn time
            Logger.debug("Vpn Start time not enable: " + startVpnTime);
            return false;
        }

        return true;
    }

}

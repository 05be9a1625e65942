/*
 * Checks DeviceInfo on each call and caches nothing, so a change in its answer takes effect on the
 * next check.
 */
package net.app.core.util;

import app.net.DeviceInfo;

/** The stored half of the region gate: the service is on unless DeviceInfo places the device in mainland China. */
public class FeatureSwitch {

    public static boolean isFeatureEnabled() {
        return !DeviceInfo.getInstance().isChinaRegion();
    }
}

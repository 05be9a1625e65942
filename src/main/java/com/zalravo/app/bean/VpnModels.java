/*
 * Groups plain data holders as nested classes with public fields and no behaviour: device and
 * install-referrer details, event reports, ad configuration with its placements, and ad reports.
 * Callers fill or read the fields directly, and nothing here checks or converts values.
 */
package com.zalravo.app.bean;

import java.util.Map;

public class VpnModels {

    public static class UserInfo {
        public String model;
        public String manufacture;
        public int apiLevel;
        /**
         * Sits alongside installReferrer, which carries its own referrer string together with the
         * click, install and open timestamps.
         */
        @Deprecated
        public String referrer;
        public String gaid;
        public InstallReferrer installReferrer;
    }

    public static class InstallReferrer {
        public String referrer;
        public long clickTs;
        public long installBeginTs;
        public long clickServerTs;
        public long installBeginServerTs;
        public long sendTs;
        public long firstInstallTime;
        public long lastUpdateTime;
        public String installer;
        public String opener;
        public long openTs;
    }

    public static class EventReport {
        public int eventId;
        public String operatorCode;
        public String packageName;
        public long timestamp;
        public String uuid;
        /**
         * The explicit zero default means a report built without setting it carries versionCode 0.
         */
        public int versionCode = 0;
        public int result;
        public String message;
        public long takeup;
    }

    /**
     * Declared without static, so as a Java inner class it can only be created through an
     * enclosing VpnModels instance, unlike the static holders around it; the same holds for
     * AdPlacement.
     */
    public class AdConfig {
        public int maxAdShowTimes;
        /**
         * Maps Integer keys to placements; nothing here ties a key to the placement's placementId
         * field.
         */
        public Map<Integer, AdPlacement> placements;
        public int splashDuration;
        public int versionCode;
        public String packageName;
    }

    public class AdPlacement {
        public int placementId;
        public int placementType;
        public int platformType;
        public String platformPlacementId;
        public String platformAccount;
    }

    public static class AdReport {
        public String impressionId;
        public String uuid;
        public int placementId;
        public long timestamp;
        public String operatorCode;
        public int event;
        public String packageName;
        public int versionCode = 0;
        public String message;
        public String source;
    }
}

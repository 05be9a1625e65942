/*
 * Maps the older ad layer's constants onto the current one: the type and key come from AdConstant,
 * and unit ids are looked up at call time in the AdConfigManager singleton.
 */
package com.zalravo.app.admob;

import com.zalravo.app.ad.constant.AdConstant;
import com.zalravo.app.ad.manager.AdConfigManager;
import com.zalravo.app.ad.model.AdModels;

/**
 * Constants of the earlier ad layer. Its keys are placement ids of the current ad config, which
 * holds the ad unit ids.
 */
public class AdConstants {
    public static final int AD_TYPE = AdConstant.PLACEMENT_TYPE_APP_OPEN;
    public static final int APP_OPEN_KEY = AdConstant.PLACEMENT_APP_START;
    // Seconds a native ad stays up before it can be closed.
    public static final int DEFAULT_MIN_TIME = 5;

    /**
     * Null when the config has no placement for the key.
     */
    public static String getAdUnitId(int key) {
        // Nothing is cached, so a config change shows up on the next call.
        AdModels.AdPlacement placement = AdConfigManager.Companion.getInstance().getAdConfig(key);
        return placement == null ? null : placement.getPlatformPlacementId();
    }
}

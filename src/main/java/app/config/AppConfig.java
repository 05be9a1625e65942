/*
 * Static network, ad-timing and key constants, plus two helpers that add random jitter to the ad
 * timings. Fields without final can be reassigned at runtime, and the helpers read the current
 * values when called. STATS_BASE_URL and FIRST_LAUNCH_TIME are computed once, when the class is
 * first loaded.
 */
package app.config;

import app.vpn.core.ApiUrls;

import java.util.Calendar;

/**
 * Application configuration constants
 */
public class AppConfig {
    public static final boolean DEBUG_ENABLED = false;
    
    // Network configuration
    public static final int RETRY_LIMIT = 3;
    /**
     * Not final, so code can change it at runtime; 30000 ms is 30 seconds.
     */
    public static int REQUEST_TIMEOUT_MS = 30000;
    
    // Cache and time limits
    public static final int CACHE_LIMIT = 3;
    /**
     * 600000 ms is 10 minutes.
     */
    public static int AD_REFRESH_INTERVAL_MS = 600000;
    /**
     * Base value for getRandomAdCacheSeconds.
     */
    public static int AD_INTERVAL_MINUTES = 120;
    /**
     * 2592000000 ms is 30 days (30 × 86400000).
     */
    public static long AD_EXPIRY_MS = 2592000000L;
    public static int AD_DELAY_SECONDS = 30;
    
    // Default values
    public static final int MAX_ITEMS = 10;
    /**
     * Passed through ApiUrls.redirect once, at class initialisation; StatsClient passes this value
     * through redirect again.
     */
    public static final String STATS_BASE_URL = ApiUrls.redirect("https://stats.service.example/app/");
    public static final String CONNECTIVITY_CHECK_URL = "https://www.google.com/";
    public static final long DEFAULT_EXPIRY_MS = 2592000000L;
    /**
     * Set once at class load from getFirstLaunchTimeMillis, not on an actual first launch.
     */
    public static long FIRST_LAUNCH_TIME = getFirstLaunchTimeMillis();
    
    // Random time range
    public static int getRandomAdCacheSeconds() {
        // Rounding Math.random()*20 gives 0 to 20, with both ends half as likely. With the default
        // of 120 the result is (110 + r) * 60, so 6600 to 7800 seconds.
        int random = (int) Math.round(Math.random() * 20);
        return (AD_INTERVAL_MINUTES - 10 + random) * 60;
    }
    
    /**
     * r is 0 to 10, so with the default of 30 the result runs from 25 to 35 seconds.
     */
    public static int getRandomLoadDelay() {
        int random = (int) Math.round(Math.random() * 10);
        return AD_DELAY_SECONDS - 5 + random;
    }
    
    // Keys
    public static final String OPEN_AD_PER_LOAD_KEY = "perLoadOpenAdT";
    public static final String VPN_AD_PER_LOAD_KEY = "perLoadVPNAdT";
    public static String AD_SHOW_TIME_KEY = "ad_show_ts";
    public static String INSTALL_REF_KEY = "ins_ref";
    public static String INSTALL_REF_REF_KEY = "ins_ref_ref";
    public static String INSTALL_REF_TS_KEY = "ins_ref_ts";
    public static String INSTALL_REF_STS_KEY = "ins_ref_sts";
    public static String INSTALL_REF_INS_BTS_KEY = "ins_ref_ins_bts";
    public static String INSTALL_REF_INS_BSTS_KEY = "ins_ref_ins_bsts";
    public static String NOTIFICATION_SWITCH_KEY = "notification_switcher";
    public static String HAS_PER_PAGE_KEY = "HasPerPage";
    public static final String NEED_TIP_VPN_KEY = "needTipVPN";
    public static String CONNECTION_START_KEY = "connection_start";
    
    /**
     * The plain and ALT fields hold equal strings, so either one matches in equals checks.
     */
    public static String STATUS_OPEN = "open";
    public static String STATUS_OPEN_ALT = "open";
    public static String STATUS_CLOSE = "close";
    public static String STATUS_CLOSE_ALT = "close";
    
    // Numeric identifiers
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    public static final int MODE_NONE = 0;
    public static final int PING_INTERVAL = 30;
    
    /**
     * Request codes and screen states share the values 1000 and 1001, so compare a value only
     * against its own group.
     */
    public static int REQUEST_CODE_A = 1000;
    public static int REQUEST_CODE_B = 1001;
    public static final int STATE_SCREEN_ON = 1000;
    public static final int STATE_SCREEN_OFF = 1001;
    
    // Switch values
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    
    // Package name prefix
    public static final String PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id=";
    
    /**
     * Calendar months start at 0, so MONTH 1 is the second month. Hour, minute, second and
     * millisecond keep the current time, so the result changes from one class load to the next.
     */
    private static long getFirstLaunchTimeMillis() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 2021);
        cal.set(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }
}

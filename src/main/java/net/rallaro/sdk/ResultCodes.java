/*
 * Defines int result, error and event codes as plain constants. They fall in three bands, 100–101,
 * 1000–1007 and 2000–2002. Every value is distinct, so a code can be matched with a switch.
 */
package net.rallaro.sdk;

import app.api.annotation.PublicApi;

@PublicApi
public class ResultCodes {

    public static final int CODE_OK = 100;

    public static final int CODE_WARN = 101;

    public static final int ACTION_RETRY_LIMIT = 1004;

    public static final int ERR_NONE = 1000;

    public static final int ERR_NETWORK = 1001;

    public static final int ERR_TIMEOUT = 1002;

    public static final int ERR_TIMEOUT_LONG = 1005;

    public static final int ERR_UNKNOWN = 1003;

    public static final int ERR_AUTH = 1006;

    public static final int ERR_CONFIG_CHANGED = 1007;

    public static final int ERR_PROXY_FAILED = 2002;

    public static final int EVENT_BASE = 2001;

    public static final int EVENT_BASE_EXTRA = 2000;


}

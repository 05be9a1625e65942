/*
 * Holds three mode constants, 0, 1 and 2, for callers that pass a mode as a plain int.
 */
package net.rallaro.sdk;

import app.api.annotation.PublicApi;

@PublicApi
public class ProxyMode {

    public static final int MODE_AUTO = 0;

    public static final int MODE_MANUAL = 1;

    public static final int MODE_DISABLED = 2;

}

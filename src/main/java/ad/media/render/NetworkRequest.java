/*
 * Builds one HTTP request for the SDK: a URL with query parameters for GET, or a form or JSON body
 * for POST, plus headers and timeouts held in public fields. The constructor creates the query map
 * only for GET, and the form map and JSON body only for POST, so for other methods they stay null.
 * prepare() must run on a worker thread before buildUrl() or buildBody() so that the shared SDK,
 * privacy, device, consent and app-secure parameters are in those maps. When encryption is on,
 * buildBody() stores a fresh key and IV that decryptResponse() later uses to decode the reply.
 */
package ad.media.render;

import android.util.Base64;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetworkRequest {
    private static final String TAG = "J0j";
    public boolean retryEnabled = true;
    public boolean appSecureEnabled;
    public boolean cacheable;
    private byte[] cipherIv;
    private byte[] cipherKey;
    public String contentType;
    /**
     * -1 means no expiry, as tested by hasExpiry().
     */
    public long expiryTime = -1L;
    public Map<String, String> formParams;
    public Map<String, String> headers = new HashMap<>();
    public String httpMethod;
    public JSONObject jsonBody;
    public Map<String, String> queryParams;
    public int readTimeout = 60000;
    private SettingsData settings;
    public boolean useDefaultParams = true;
    private String baseUrl;
    public boolean gdprApplies;
    public int connectTimeout = 60000;
    private ParamsProvider extraParamsProvider;
    public boolean encrypted;
    private boolean sendConsent;
    public String sessionId;
    public boolean debugMode = false;

    public NetworkRequest(String httpMethod, String url) {
        // Delegates with no encryption, provider, caching or debug, then turns off consent
        // sending, which the full constructor had set to true.
        this(httpMethod, url, false, null, false, false, "application/x-www-form-urlencoded");
        this.sendConsent = false;
    }

    public NetworkRequest(String httpMethod, String url, boolean encrypted, ParamsProvider paramsProvider, boolean debugMode, String contentType) {
        this(httpMethod, url, encrypted, paramsProvider, false, debugMode, contentType);
    }

    public NetworkRequest(String httpMethod, String url, boolean encrypted, ParamsProvider paramsProvider, boolean cacheable, boolean debugMode, String contentType) {
        this.sendConsent = true;
        this.gdprApplies = false;
        this.sessionId = SdkContext.getEffectiveKey();
        this.appSecureEnabled = true;
        this.httpMethod = httpMethod;
        this.baseUrl = url;
        this.encrypted = encrypted;
        this.extraParamsProvider = paramsProvider;
        // User-Agent is set up front; addHeaders can replace it, since putAll overwrites equal
        // keys.
        this.headers.put("User-Agent", SdkContext.getUserAgent());
        this.cacheable = cacheable;
        this.debugMode = debugMode;
        if ("GET".equals(httpMethod)) {
            this.queryParams = new HashMap<>();
        } else if ("POST".equals(httpMethod)) {
            this.formParams = new HashMap<>();
            this.jsonBody = new JSONObject();
        }
        this.contentType = contentType;
    }

    public NetworkRequest(String httpMethod, String url, ParamsProvider paramsProvider) {
        this(httpMethod, url, false, paramsProvider, false, false, "application/x-www-form-urlencoded");
    }

    public final boolean hasExpiry() {
        return this.expiryTime != -1L;
    }

    public final void setGdprApplies(boolean gdprApplies) {
        this.gdprApplies = gdprApplies;
    }

    public final void addHeaders(Map<String, String> additionalHeaders) {
        if (additionalHeaders != null) {
            this.headers.putAll(additionalHeaders);
        }
    }

    public final String buildUrl() {
        String url = this.baseUrl;
        if (this.queryParams != null) {
            String queryString = buildQueryString();
            if (queryString != null && queryString.trim().length() != 0) {
                // A separator is added only when needed: base /ads with query a=1 gives /ads?a=1,
                // base /ads?p=2 gives /ads?p=2&a=1, and base /ads? takes the query as is. A blank
                // query string leaves the base URL unchanged.
                if (!url.contains("?")) {
                    url = url + "?";
                }
                if (!url.endsWith("&") && !url.endsWith("?")) {
                    url = url + "&";
                }
                url = url + queryString;
            }
        }
        return url;
    }

    private String buildQueryString() {
        ParamUtils.sanitize(this.queryParams);
        return ParamUtils.join(this.queryParams, "&");
    }

    /**
     * Returns 0 for methods other than GET or POST, and whenever building the string throws. For
     * an encrypted POST it calls buildBody(), which replaces the stored key and IV.
     */
    public final long getContentLength() {
        long length = 0L;
        try {
            if ("GET".equals(this.httpMethod)) {
                length = 0L + buildQueryString().length();
            } else if ("POST".equals(this.httpMethod)) {
                length = buildBody().length() + 0L;
            }
        } catch (Exception e) {
        }
        return length;
    }

    public final Map<String, String> getHeaders() {
        ParamUtils.sanitize(this.headers);
        return this.headers;
    }

    private void addCommonParams(@NonNull Map<String, String> params) {
        // Sources are merged in this order, so on a duplicate key device params beat privacy
        // params, which beat SDK params, and the provider's extra params win over all of them.
        params.putAll(SdkParams.getInstance().params);
        params.putAll(PrivacyParams.getParams(this.gdprApplies));
        params.putAll(DeviceParams.getParams());
        addExtraParams(params);
    }

    public final void addExtraParams(@NonNull Map<String, String> params) {
        ParamsProvider extraParamsProvider = this.extraParamsProvider;
        if (extraParamsProvider != null) {
            params.putAll(extraParamsProvider.getExtraParams());
        }
    }

    /**
     * Subclasses overriding this must call it. Consent and app-secure values are put after the
     * common params, so they replace any common entry under the same key. For methods other than
     * GET or POST, nothing is added.
     */
    @CallSuper
    @WorkerThread
    public void prepare() {
        ConsentManager.refresh();
        this.debugMode = ConsentManager.resolveDebugMode(this.debugMode);
        if (this.useDefaultParams) {
            if ("GET".equals(this.httpMethod)) {
                addCommonParams(this.queryParams);
            } else if ("POST".equals(this.httpMethod)) {
                addCommonParams(this.formParams);
            }
        }
        if (this.sendConsent) {
            JSONObject consentData = ConsentManager.getConsentObject();
            if (consentData != null) {
                if ("GET".equals(this.httpMethod)) {
                    this.queryParams.put("consentObject", consentData.toString());
                } else if ("POST".equals(this.httpMethod)) {
                    this.formParams.put("consentObject", consentData.toString());
                }
            }
        }
        if (this.appSecureEnabled) {
            if ("GET".equals(this.httpMethod)) {
                this.queryParams.put("u-appsecure", Byte.toString(SdkParams.getInstance().appSecure));
            } else if ("POST".equals(this.httpMethod)) {
                this.formParams.put("u-appsecure", Byte.toString(SdkParams.getInstance().appSecure));
            }
        }
    }

    public final String buildBody() {
        String contentType = this.contentType;
        String body = "";
        // Only form-urlencoded and JSON content types produce a body; any other type yields an
        // empty string.
        if (!contentType.equals("application/x-www-form-urlencoded")) {
            if (contentType.equals("application/json")) {
                body = this.jsonBody.toString();
            }
        } else {
            Map<String, String> params = this.formParams;
            ParamUtils.sanitize(params);
            body = ParamUtils.join(params, "&");
            if (this.encrypted) {
                // Each encrypted build draws a new 16-byte key and an IV, so the body that is sent
                // must come from the same call whose key decryptResponse() will use.
                this.cipherKey = CryptoUtil.randomBytes(16);
                this.cipherIv = CryptoUtil.generateIv();
                byte[] aliceKey = this.cipherKey;
                SettingsData settings = getSettings();
                byte[] bobKey = CryptoUtil.randomBytes(8);
                Map<String, String> params2 = new HashMap<>();
                // The plain form body is replaced by just two params: the encrypted payload under
                // sm and the key version under sn. The payload is encrypted with the modulus and
                // exponent from getSettings().
                params2.put("sm", CryptoUtil.encrypt(body, this.cipherIv, aliceKey, bobKey, settings.modulus, settings.exponent));
                params2.put("sn", settings.keyVersion);
                body = ParamUtils.join(params2, "&");
            }
        }
        return body;
    }

    public final SettingsData getSettings() {
        // Settings are looked up once under pk for this session and cached; a null result is
        // looked up again on the next call.
        if (this.settings == null) {
            this.settings = (SettingsData) ConfigStore.get("pk", this.sessionId, null);
        }
        return this.settings;
    }

    @Nullable
    public final byte[] decryptResponse(byte[] data) {
        // Input that Base64 rejects with IllegalArgumentException yields null. The IV and key used
        // are the ones left by the last buildBody() call.
        try {
            return CryptoUtil.decrypt(Base64.decode(data, Base64.DEFAULT), this.cipherIv, this.cipherKey);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public final void addFormParams(Map<String, String> serverParam) {
        this.formParams.putAll(serverParam);
    }

    public final void addQueryParams(Map<String, String> queryParams) {
        if (queryParams != null) {
            this.queryParams.putAll(queryParams);
        }
    }
}

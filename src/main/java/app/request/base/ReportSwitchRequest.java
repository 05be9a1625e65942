package app.request.base;

/**
 * The report methods post the JSON string to the stats server. Each ...Off method fails the
 * callback at once with a fixed message; its string argument is ignored and no request is made.
 */
public class ReportSwitchRequest extends BaseRequest {
    public void reportUsers(String json, RequestCallback requestCallback) {
        requestWithCallback(getStatsApi().postEvents(json), requestCallback, null);
    }

    public void reportAds(String json, RequestCallback requestCallback) {
        requestWithCallback(getStatsApi().postAds(json), requestCallback, null);
    }

    public void reportUser(String json, RequestCallback requestCallback) {
        requestWithCallback(getStatsApi().postEvent(json), requestCallback, null);
    }

    public void reportAd(String json, RequestCallback requestCallback) {
        requestWithCallback(getStatsApi().postAd(json), requestCallback, null);
    }

    public void reportUsersOff(String json, RequestCallback requestCallback) {
        requestCallback.onFailed("User Reports Switcher if off");
    }

    public void reportAdsOff(String json, RequestCallback requestCallback) {
        requestCallback.onFailed("Ad Reports Switcher if off");
    }

    public void reportUserOff(String json, RequestCallback requestCallback) {
        requestCallback.onFailed("User Report Switcher if off");
    }

    public void reportAdOff(String json, RequestCallback requestCallback) {
        requestCallback.onFailed("Ad Report Switcher if off");
    }
}

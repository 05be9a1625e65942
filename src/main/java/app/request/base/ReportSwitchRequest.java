package app.request.base;

/**
 * The report methods post the JSON string to the stats server. Each ...Off method fails the
 * callback at once with a fixed message; its string argument is ignored and no request is made.
 */
public class ReportSwitchRequest extends BaseRequest {
    public void reportUsers(String str, RequestCallback requestCallback) {
        requestWithCallback(getDialogBuilder().postEvents(str), requestCallback, null);
    }

    public void reportAds(String str, RequestCallback requestCallback) {
        requestWithCallback(getDialogBuilder().postAds(str), requestCallback, null);
    }

    public void reportUser(String str, RequestCallback requestCallback) {
        requestWithCallback(getDialogBuilder().postEvent(str), requestCallback, null);
    }

    public void reportAd(String str, RequestCallback requestCallback) {
        requestWithCallback(getDialogBuilder().postAd(str), requestCallback, null);
    }

    public void reportUsersOff(String str, RequestCallback requestCallback) {
        requestCallback.onFailed("User Reports Switcher if off");
    }

    public void reportAdsOff(String str, RequestCallback requestCallback) {
        requestCallback.onFailed("Ad Reports Switcher if off");
    }

    public void reportUserOff(String str, RequestCallback requestCallback) {
        requestCallback.onFailed("User Report Switcher if off");
    }

    public void reportAdOff(String str, RequestCallback requestCallback) {
        requestCallback.onFailed("Ad Report Switcher if off");
    }
}

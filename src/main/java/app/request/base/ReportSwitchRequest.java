package app.request.base;

/**
 * Each method fails the callback at once with a fixed message. The string argument is ignored and
 * no request is made.
 */
public class ReportSwitchRequest extends BaseRequest {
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

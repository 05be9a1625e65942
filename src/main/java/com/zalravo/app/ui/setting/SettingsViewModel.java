/*
 * Reads and flips two string flags in Prefs and reports whether the app is exempt from battery
 * optimization. Each method returns a new MutableLiveData holding one value for SettingsActivity
 * to observe. For connection, an empty value or STATUS_CLOSE_ALT means off. For notifications, an
 * empty value or STATUS_OPEN means on. toggleNotification also announces the new state on
 * EventBus.
 */
package com.zalravo.app.ui.setting;

import app.request.base.ReportSwitchRequest;
import app.model.ToggleState;
import app.config.AppConfig;
import QFD.util.Prefs;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.MutableLiveData;

import com.zalravo.app.base.BaseViewModel;
import org.greenrobot.eventbus.EventBus;

public class SettingsViewModel extends BaseViewModel<ReportSwitchRequest> {
    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> loadConnectionState() {
        MutableLiveData<Boolean> isOn = new MutableLiveData<>();
        String connectionState = Prefs.get(AppConfig.CONNECTION_START_KEY, "");
        // The switch is on only when a non-empty value other than STATUS_CLOSE_ALT is stored, so
        // an unset key reads as off.
        boolean isOpen = (!(connectionState == null || connectionState.isEmpty())) && !connectionState.equals(AppConfig.STATUS_CLOSE_ALT);
        isOn.postValue(isOpen);
        return isOn;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public MutableLiveData<Boolean> isIgnoringBatteryOptimizations(Context context) {
        // 电池优化
        MutableLiveData<Boolean> isOn = new MutableLiveData<>();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isIgnoring = false;
        if (powerManager != null) {
            // If PowerManager is null, false is reported.
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        // setValue, unlike postValue elsewhere, must be called on the main thread; the activity
        // calls this from onActivityResult.
        isOn.setValue(isIgnoring);
        return isOn;
    }

    public MutableLiveData<Boolean> toggleConnection(SettingsActivity activity) {
        MutableLiveData<Boolean> isOn = new MutableLiveData<>();
        String connectionState = Prefs.get(AppConfig.CONNECTION_START_KEY, "");
        boolean isOpen = false;
        // Uses the same rule as loadConnectionState. An off state becomes STATUS_OPEN_ALT and
        // reports true; any other string, including unknown ones, becomes STATUS_CLOSE_ALT and
        // reports false.
        if (connectionState == null || connectionState.isEmpty() || connectionState.equals(AppConfig.STATUS_CLOSE_ALT)) {
            isOpen = true;
            Prefs.put(AppConfig.CONNECTION_START_KEY, AppConfig.STATUS_OPEN_ALT);
        } else {
            Prefs.put(AppConfig.CONNECTION_START_KEY, AppConfig.STATUS_CLOSE_ALT);
        }
        isOn.postValue(isOpen);
        return isOn;
    }

    public MutableLiveData<Boolean> loadNotificationState() {
        MutableLiveData<Boolean> isOn = new MutableLiveData<>();
        String notificationState = Prefs.get(AppConfig.NOTIFICATION_SWITCH_KEY, "");
        // An unset key counts as on, so notifications default to enabled.
        boolean isOpen = (notificationState == null || notificationState.isEmpty()) || notificationState.equals(AppConfig.STATUS_OPEN);
        isOn.postValue(isOpen);
        return isOn;
    }

    public MutableLiveData<Boolean> toggleNotification() {
        MutableLiveData<Boolean> isOn = new MutableLiveData<>();
        String notificationState = Prefs.get(AppConfig.NOTIFICATION_SWITCH_KEY, "");
        boolean isOpen = false;
        // Mirrors loadNotificationState: empty or STATUS_OPEN reads as on and is switched to
        // STATUS_CLOSE. For example, the first toggle on a fresh install turns the switch from on
        // to off.
        if (notificationState != null && !notificationState.isEmpty() && !notificationState.equals(AppConfig.STATUS_OPEN)) {
            isOpen = true;
            Prefs.put(AppConfig.NOTIFICATION_SWITCH_KEY, AppConfig.STATUS_OPEN);
        } else {
            isOpen = false;
            Prefs.put(AppConfig.NOTIFICATION_SWITCH_KEY, AppConfig.STATUS_CLOSE);
        }
        ToggleState bean = new ToggleState(isOpen);
        // The new state is sent out as a ToggleState through EventBus before the screen is updated.
        EventBus.getDefault().post(bean);
        isOn.postValue(isOpen);
        return isOn;
    }
}

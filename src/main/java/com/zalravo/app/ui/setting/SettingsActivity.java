/*
 * Settings screen with switches for notifications, auto connection and battery optimization. Each
 * switch icon is drawn from a Boolean LiveData returned by SettingsViewModel, and each tap asks
 * the view model to flip the stored value and return the new state. The battery row opens the
 * system battery-optimization settings. When that screen returns, the exemption is read again, on
 * API 23 and above only.
 */
package com.zalravo.app.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivitySettingsBinding;

public class SettingsActivity extends BaseActivity<SettingsViewModel, ActivitySettingsBinding> implements View.OnClickListener {
    /**
     * Identifies the return from the battery-optimization settings in onActivityResult.
     */
    private static final int REQUEST_CODE_BATTERY = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The row and the switch icon both toggle, so a tap anywhere on the row works.
            case R.id.rl_settings_notification:
            case R.id.iv_settings_notification:
                toggleNotification();
                break;
            case R.id.rl_settings_connection:
            case R.id.iv_settings_connection:
                toggleConnection();
                break;
            case R.id.rl_settings_battery:
                openBatterySettings();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, because the exemption is read fresh from PowerManager
        // whatever the system screen returns. Below API 23 the icon is left unchanged.
        switch (requestCode) {
            case REQUEST_CODE_BATTERY:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The value is set before observe is called, and LiveData delivers its latest
                    // value once this lifecycle is active, so the icon still updates.
                    mViewModel.isIgnoringBatteryOptimizations(this).observe(this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean isOn) {
                            updateBatterySwitch(isOn);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void openBatterySettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        startActivityForResult(intent, REQUEST_CODE_BATTERY);
    }

    private void updateBatterySwitch(boolean isOn) {
        binding.ivSettingsBattery.setImageResource(isOn ? R.drawable.switch_on : R.drawable.switch_off);
    }

    @Override
    public void processLogic() {
        binding.setOnclickListener(this);
        // Both values are posted, not set, so the initial icons are drawn on a later main-thread
        // pass rather than during processLogic.
        mViewModel.loadNotificationState().observe(this, isOn -> updateNotificationSwitch(isOn));
        mViewModel.loadConnectionState().observe(this, isOn -> updateConnectionSwitch(isOn));
    }

    private void updateNotificationSwitch(boolean isOn) {
        binding.ivSettingsNotification.setImageResource(isOn ? R.drawable.switch_on : R.drawable.switch_off);
    }

    private void toggleNotification() {
        // Each tap makes a new LiveData and a new observer, and each one receives only the state
        // written by that tap.
        mViewModel.toggleNotification().observe(this, isOn -> updateNotificationSwitch(isOn));
    }

    private void updateConnectionSwitch(boolean isOn) {
        binding.ivSettingsConnection.setImageResource(isOn ? R.drawable.switch_on : R.drawable.switch_off);
    }

    private void toggleConnection() {
        mViewModel.toggleConnection(this).observe(this, isOn -> updateConnectionSwitch(isOn));
    }
}

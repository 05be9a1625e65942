/*
 * Turns VpnService.prepare into an activity-result contract: a null from prepare means consent
 * already exists, so the launcher answers true without any dialog; otherwise it starts prepare's
 * intent and maps the result code to a Boolean.
 */
package vpn.client.ui.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Asks the system for the VPN permission. The result is true when it is granted, at once when it
 * already was.
 */
public class VpnPermissionContract extends ActivityResultContract<Void, Boolean> {

    @Nullable
    @Override
    public SynchronousResult<Boolean> getSynchronousResult(@NonNull Context context, Void input) {
        return VpnService.prepare(context) == null ? new SynchronousResult<>(true) : null;
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Void input) {
        // Reached only after the synchronous check found an intent to show.
        return VpnService.prepare(context);
    }

    @NonNull
    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        return resultCode == Activity.RESULT_OK;
    }
}

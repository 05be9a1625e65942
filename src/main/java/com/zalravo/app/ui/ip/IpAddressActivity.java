package com.zalravo.app.ui.ip;

import net.rallaro.sdk.ServerEntry;
import net.app.core.state.ProxyStateHolder;
import QFD.util.CountryCodes;
import QFD.util.ToastUtil;

import android.text.TextUtils;
import android.view.View;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivityIpAddressBinding;

/**
 * Check the Activity for VPN IP address info.
 */
public class IpAddressActivity extends BaseActivity<IpAddressViewModel, ActivityIpAddressBinding> implements View.OnClickListener {

    /**
     * Returns the layout id that BaseActivity inflates into the binding.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_ip_address;
    }

    /**
     * Left empty because the click listener is attached through the binding in processLogic.
     */
    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; any other view id does nothing.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void processLogic() {
        // Bound first so the back arrow works even on the early-finish paths below.
        binding.setOnclickListener(this);
        ServerEntry vpnServer = ProxyStateHolder.getInstance().getCurrentServer();
        // With no current server there is nothing to show, so the screen shows a toast and closes.
        if (vpnServer == null) {
            ToastUtil.showToast(getString(R.string.failed_to_fetch_address));
            finish();
            return;
        }
        String ip = vpnServer.address;
        String locName = vpnServer.city;
        String countryCode = vpnServer.countryCode;
        String cc = vpnServer.name;

        // Address, country code and city are all required; name is not checked here.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(locName)) {
            ToastUtil.showToast(getString(R.string.failed_to_fetch_address));
            finish();
            return;
        }

        binding.tvIpAddress.setText(ip);

        // Shown as "country code-city", for example "US-Dallas".
        String location = countryCode + "-" + locName;
        binding.tvAddressLocation.setText(location);
        String callingCode = CountryCodes.getCallingCode(this, cc);
        // The result of getCallingCode is shown with a "+" in front.
        binding.tvAddressCalling.setText("+" + callingCode);
    }
}

/*
 * Shows an IP address, a location and a calling code passed in at creation. newInstance stores the
 * three strings in the arguments Bundle, and initViews reads them under the same keys and sets
 * them unchanged as text on the bound views. The fragment must come from newInstance, since
 * getArguments is read without a null check; a missing key shows as an empty string.
 */
package com.zalravo.app.ui.ad.vpnstarted;

import android.os.Bundle;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseFragment;
import com.zalravo.app.databinding.FragmentAdmobVpnStartedBinding;

public class AdmobVpnStartedFragment extends BaseFragment<AdmobVpnStartedViewModel, FragmentAdmobVpnStartedBinding> {

    public static AdmobVpnStartedFragment newInstance(String ip, String location, String callingCode) {
        AdmobVpnStartedFragment fragment = new AdmobVpnStartedFragment();
        Bundle args = new Bundle();
        args.putString("ip", ip);
        args.putString("location", location);
        args.putString("callingCode", callingCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admob_vpn_started;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String ip = arguments.getString("ip", "");
        String location = arguments.getString("location", "");
        String callingCode = arguments.getString("callingCode", "");
        binding.tvIp.setText(ip);
        binding.tvLocation.setText(location);
        binding.tvCallingCode.setText(callingCode);
    }

    @Override
    public void setListener() {

    }
}

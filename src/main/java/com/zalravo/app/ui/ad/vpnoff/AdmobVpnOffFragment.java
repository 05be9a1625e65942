/*
 * Shows an IP address, an icon, a duration and sent and received byte counts that were passed in
 * at creation. newInstance packs them into the arguments Bundle, and initViews reads them back
 * under the same key strings, formats the numbers and sets them on the bound views. The keys in
 * both methods must match, because a mismatched key silently falls back to the defaults read in
 * initViews.
 */
package com.zalravo.app.ui.ad.vpnoff;

import QFD.util.FormatUtil;

import android.os.Bundle;
import android.text.format.Formatter;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;
import com.zalravo.app.base.BaseFragment;
import com.zalravo.app.databinding.FragmentAdmobVpnOffBinding;

public class AdmobVpnOffFragment extends BaseFragment<AdmobVpnOffViewModel, FragmentAdmobVpnOffBinding> {

    /**
     * Build the fragment through this factory: initViews reads getArguments without a null check,
     * so an instance made with the plain constructor has no Bundle to read.
     */
    public static AdmobVpnOffFragment newInstance(int resId, String ip, long durationMillis, long txBytes, long rxBytes) {
        AdmobVpnOffFragment fragment = new AdmobVpnOffFragment();
        Bundle args = new Bundle();
        args.putInt("resourceId", resId);
        args.putString("ip", ip);
        args.putLong("duration", durationMillis);
        args.putLong("tx", txBytes);
        args.putLong("rx", rxBytes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admob_vpn_off;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String ip = arguments.getString("ip", "");
        int resourceId = arguments.getInt("resourceId", 0);
        long durationMillis = arguments.getLong("duration", 0L);
        long txBytes = arguments.getLong("tx", 0L);
        long rxBytes = arguments.getLong("rx", 0L);
        String duration = FormatUtil.formatDurationShort(durationMillis);
        // The platform Formatter turns each byte count into a size string using the application
        // context, so units and number format follow that context's locale.
        String tx = Formatter.formatFileSize(MyApplication.getInstance(), txBytes);
        String rx = Formatter.formatFileSize(MyApplication.getInstance(), rxBytes);
        binding.tvIp.setText(ip);
        binding.ivIcon.setImageResource(resourceId);
        binding.tvDuration.setText(duration);
        binding.tvTx.setText(tx);
        binding.tvRx.setText(rx);
    }

    @Override
    public void setListener() {

    }
}

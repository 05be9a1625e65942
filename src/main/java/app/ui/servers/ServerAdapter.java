/*
 * RecyclerView adapter for NodeInfo rows. Each row shows a city, a country name looked up from the
 * tag and a flag found by resource name. It highlights the row that matches the selected
 * ServerEntry. The selection is a plain field set from outside and read at bind time, so rows
 * redraw only when the adapter is notified.
 */
package app.ui.servers;

import QFD.util.CountryCodes;
import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ServerEntry;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;
import com.zalravo.app.base.adapter.BaseAdapter;
import com.zalravo.app.base.adapter.BaseViewHolder;
import com.zalravo.app.databinding.ItemServerBinding;

public class ServerAdapter extends BaseAdapter<NodeInfo> {

    private ServerEntry selectedServer;

    /**
     * Matches on both country code and city, compared case-sensitively. A null argument or any
     * empty field gives false, so incomplete entries are never highlighted.
     */
    private boolean isSameServer(NodeInfo serverRegion, ServerEntry vpnServer) {
        if (serverRegion == null || vpnServer == null) {
            return false;
        }

        String countryCode = serverRegion.countryCode;
        String city = serverRegion.city;
        String serverCountryCode = vpnServer.countryCode;
        String serverCity = vpnServer.city;

        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(city) || TextUtils.isEmpty(serverCountryCode) || TextUtils.isEmpty(serverCity)) {
            return false;
        }
        return countryCode.equals(serverCountryCode) && city.equals(serverCity);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        ItemServerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_server, parent, false);
        return new BaseViewHolder(binding);
    }

    /**
     * Stores the entry only; the caller must notify the adapter to redraw the highlight.
     */
    public void setSelectedServer(ServerEntry curVpnServer) {
        selectedServer = curVpnServer;
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemServerBinding binding = (ItemServerBinding) ((BaseViewHolder) holder).getBinding();
        NodeInfo nodeInfo = getDataList().get(position);
        binding.cityText.setText(nodeInfo.city);
        // If no country name is found, the raw tag is shown instead.
        String nationName = CountryCodes.getCountryName(nodeInfo.tag);
        if (nationName == null || nationName.isEmpty()) {
            nationName = nodeInfo.tag;
        }

        binding.nationText.setText(nationName);

        // The tag "US" gives "flag_us". getIdentifier returns 0 when no mipmap has that name, and
        // then the default flag is used.
        String iconName = "flag_" + nodeInfo.tag.toLowerCase();
        int flagImage = MyApplication.getInstance().getResources().getIdentifier(iconName, "mipmap", MyApplication.getInstance().getPackageName());
        if (flagImage == 0) {
            // Use default flag
            flagImage = R.mipmap.flag_default;
        }
        binding.nationIcon.setImageResource(flagImage);

        // Copied to a local, so the null check and the comparison both see the same reference.
        ServerEntry local = selectedServer;
        if (local != null && isSameServer(nodeInfo, local)) {
            binding.rootLayout.setBackgroundResource(R.drawable.select_server_item_checked);
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.select_server_item);
        }
    }
}

/*
 * RecyclerView adapter that shows one AppInfo per row: its name, its icon, and a switch image
 * chosen by the status field. Views come from data binding, and the binding is looked up again
 * through BaseViewHolder at bind time.
 */
package app.ui.apps;

import app.appinfo.dao.AppInfo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.app.R;
import com.zalravo.app.base.adapter.BaseAdapter;
import com.zalravo.app.base.adapter.BaseViewHolder;
import com.zalravo.app.databinding.ItemAppsSettingBinding;

public class AppsSettingAdapter extends BaseAdapter<AppInfo> {
    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ItemAppsSettingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_apps_setting, parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getViewHolder always builds holders from ItemAppsSettingBinding.
        ItemAppsSettingBinding binding = (ItemAppsSettingBinding) ((BaseViewHolder) holder).getBinding();
        AppInfo app = getDataList().get(position);
        binding.nameText.setText(app.getAppName());
        // Without an icon the view is cleared, so a recycled row shows no other app's icon.
        if (app.getAppIcon() != null) {
            binding.appIcon.setImageDrawable(app.getAppIcon());
        } else {
            binding.appIcon.setImageDrawable(null);
        }

        // Status 0 shows switch_on; any other value shows switch_off.
        if (app.getStatus() == 0) {
            binding.switcherIcon.setImageResource(R.drawable.switch_on);
        } else {
            binding.switcherIcon.setImageResource(R.drawable.switch_off);
        }
    }
}

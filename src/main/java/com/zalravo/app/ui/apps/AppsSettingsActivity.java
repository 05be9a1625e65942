/*
 * Lists installed apps and toggles one app per tap. processLogic sets up the adapter with an empty
 * list and starts loading behind a progress dialog, and onAppsLoaded closes the dialog and adds
 * the results. A tap sends the item to toggleAppEnabled; once the database result arrives, that
 * row is refreshed and BypassAppManager reloads its bypass packages.
 */
package com.zalravo.app.ui.apps;

import app.bypass.BypassAppManager;
import app.ui.apps.AppsSettingAdapter;
import app.appinfo.dao.AppInfo;
import QFD.util.Logger;

import android.view.View;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.base.adapter.BaseAdapter;
import com.zalravo.app.databinding.ActivityAppsSettingsBinding;

import java.util.ArrayList;
import java.util.List;

public class AppsSettingsActivity extends BaseActivity<AppsSettingViewModel, ActivityAppsSettingsBinding> implements View.OnClickListener, BaseAdapter.OnItemClickListener<AppInfo> {
    private ArrayList<AppInfo> appList;
    private AppsSettingAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_apps_settings;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {
        appList = new ArrayList<>();
        adapter = new AppsSettingAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setDataList(appList);
        binding.recyclerView.setAdapter(adapter);
        binding.setOnclickListener(this);
        loadApps();
    }

    private void loadApps() {
        showCustomDialog();
        mViewModel.loadAppList(this).observe(this, this::onAppsLoaded);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The dialog closes whether or not apps arrived, and a null or empty result leaves the list
     * unchanged. Results are appended rather than replacing rows; loadApps is called only from
     * processLogic.
     */
    private void onAppsLoaded(List list) {
        dismissCustomDialog();
        if (list != null && list.size() > 0) {
            appList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AppInfo item, int position) {
        mViewModel.toggleAppEnabled(item).observe(this, it -> onAppUpdated(position, it));
    }

    /**
     * it is the insert or delete return value and is only logged; position is the index captured
     * when the item was tapped.
     */
    private void onAppUpdated(int position, Long it) {
        Logger.debug("Update Number: " + it);
        adapter.notifyItemChanged(position);
        BypassAppManager.getInstance().loadBypassPackages();
    }
}

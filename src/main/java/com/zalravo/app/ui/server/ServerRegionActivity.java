/*
 * Shows proxy nodes from the SDK in a two-column grid and, when one is tapped, posts it on
 * EventBus and closes the screen. processLogic gives the adapter the `regions` list, may mark the
 * current server as selected, then calls loadRegions. loadRegions shows a dialog and polls the SDK
 * on an IO thread. It hands the list, or null on any error or timeout, to showRegions on the main
 * thread. showRegions clears and refills that same list, redraws the grid and dismisses the
 * dialog. The refresh button runs the same load again.
 */
package com.zalravo.app.ui.server;

import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ProxySdk;
import app.ui.servers.ServerAdapter;
import QFD.util.Logger;
import app.model.StatusBean;
import net.app.core.state.ProxyStateHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.base.adapter.BaseAdapter;
import com.zalravo.app.databinding.ActivityServerRegionBinding;
import com.zalravo.app.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;

public class ServerRegionActivity extends BaseActivity<ServerRegionViewModel, ActivityServerRegionBinding> implements View.OnClickListener, BaseAdapter.OnItemClickListener<NodeInfo> {

    private ServerAdapter regionAdapter;
    /**
     * The adapter is given this one list in processLogic, and showRegions clears and refills it in
     * place rather than assigning a new list.
     */
    private ArrayList<NodeInfo> regions;

    @Override
    public int getContentViewId() {
        return R.layout.activity_server_region;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_server_back:
                finish();
                break;
            case R.id.iv_server_refresh:
                // Shows the loading dialog again and restarts polling, even if an earlier load is
                // still running.
                loadRegions();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void processLogic() {
        regions = new ArrayList<>();
        regionAdapter = new ServerAdapter();
        regionAdapter.setOnItemClickListener(this);
        binding.serverRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.serverRecyclerView.setAdapter(regionAdapter);
        regionAdapter.setDataList(regions);
        binding.setOnclickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing, the value is 0, so no server is preselected.
            int vpnState = intent.getIntExtra("VpnState", 0);
            // 2 means the VPN is currently connected
            if (vpnState == 2) {
                regionAdapter.setSelectedServer(ProxyStateHolder.getInstance().getCurrentServer());
            }
        }
        loadRegions();
    }

    private void loadRegions() {
        showCustomDialog();
        // If no list arrives within 5 seconds, timeout ends the chain with an error, and onError
        // shows the empty view. The dialog is dismissed on both the success and the error path.
        Observable
                .fromCallable(() -> {
                    int i = 1;
                    List<NodeInfo> list = null;
                    // Poll the SDK until the region list is available; the timeout below bounds the wait
                    while (list == null) {
                        // Only null keeps the loop going, so an empty list ends it at once. The
                        // sleep also runs after a successful call: if nodes first appear on call
                        // 3, the list is returned after three one-second sleeps, about 3 seconds,
                        // inside the 5-second timeout.
                        list = ProxySdk.getInstance().getNodes();
                        Logger.debug("Retry: " + i + ", Regions: " + (list == null ? 0 : list.size()));
                        Thread.sleep(1000);
                        i++;
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NodeInfo>>() {
                    @Override
                    public void onNext(@NonNull List<NodeInfo> ret) {
                        showRegions(ret);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Passing null makes showRegions clear the grid and show the empty view,
                        // so a timeout looks the same as an empty result.
                        showRegions(null);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                });
    }

    private void showRegions(List<NodeInfo> ssRegions) {
        // A null list and an empty list are treated alike: the grid is cleared and the empty view
        // is shown.
        boolean empty = ssRegions == null || ssRegions.isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        regions.clear();
        if (!empty) regions.addAll(ssRegions);
        regionAdapter.notifyDataSetChanged();
        dismissCustomDialog();
    }

    @Override
    public void onItemClick(NodeInfo region, int position) {
        // The bean carries the chosen node and MainActivity's class name. The activity finishes
        // right after posting, so nothing more happens on this screen.
        StatusBean bean = new StatusBean();
        bean.setData(region);
        bean.setClassName(MainActivity.class.getName());
        EventBus.getDefault().post(bean);
        finish();
    }
}

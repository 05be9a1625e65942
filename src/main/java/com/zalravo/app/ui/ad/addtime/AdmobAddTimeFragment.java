/*
 * Shows a waiting tip and a loading dialog, waits one second, then asks AdmobAddTimeViewModel to
 * add time for the start timestamp passed in through newInstance. The LiveData answer is shown in
 * the message view: an empty string becomes the success text with the minute count, and any other
 * text is shown as it is.
 */
package com.zalravo.app.ui.ad.addtime;

import app.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseFragment;
import com.zalravo.app.databinding.FragmentAdmobAddTimeBinding;

import java.util.concurrent.TimeUnit;

public class AdmobAddTimeFragment extends BaseFragment<AdmobAddTimeViewModel, FragmentAdmobAddTimeBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admob_add_time;
    }

    private void showAddTimeResult(int addedMinutes, String msg) {
        dismissLoadingDialog();
        // Success arrives as an empty message; the count fills "%d" by plain text replacement, so
        // the string resource must contain that literal token.
        if (TextUtils.isEmpty(msg)) {
            binding.messageView.setText(getString(R.string.dialog_add_time_success).replace("%d", addedMinutes + ""));
        } else {
            binding.messageView.setText(msg);
        }
    }

    /**
     * The timer tick is unused. The value from getRandomLoadDelay() is shown to the user as is,
     * but sent to addTime multiplied by 60; for example, 5 is displayed as 5 while 300 is
     * requested.
     */
    private void requestAddTime(long startT, Long tick) throws Exception {
        int addedMinutes = AppConfig.getRandomLoadDelay();
        viewModel.addTime(startT, addedMinutes * 60).observe(getActivity(), msg -> showAddTimeResult(addedMinutes, msg));
    }

    public static AdmobAddTimeFragment newInstance(long startT) {
        AdmobAddTimeFragment fragment = new AdmobAddTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("startT", startT);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setListener() {
    }

    private void startCountdown() {
        // Defaults to 0 when the fragment was created without newInstance and the argument is
        // missing.
        long startT = getArguments().getLong("startT", 0);
        binding.messageView.setText(getString(R.string.dialog_add_time_tip));
        showLoadingDialog();
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(tick -> requestAddTime(startT, tick));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        startCountdown();
    }
}

/*
 * Base for data-bound activities: onCreate registers with EventBus, sets the layout from
 * getContentViewId, builds the ViewModel from the subclass's first generic type argument, then
 * calls processLogic and setListener in that order. Any non-null AdInfo posted on the bus finishes
 * every subclass except MainActivity. One loading dialog is created lazily, reused while showing,
 * and discarded on dismiss; onDestroy dismisses it and unregisters from the bus.
 */
package com.zalravo.app.base;

import app.ui.dialog.LoadingDialog;
import app.model.AdInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.zalravo.app.ui.main.MainActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends
        RxAppCompatActivity {
    public VM mViewModel;
    public VDB binding;
    private LoadingDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //Load Layout File
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        // With a lifecycle owner, LiveData used in the layout's bindings updates only while this
        // activity is active.
        binding.setLifecycleOwner(this);
        //Create viewModel
        createViewModel();
        processLogic();
        setListener();
    }

    public void createViewModel() {
        if (null == mViewModel) {
            Type modelType;
            // For class FooActivity extends BaseActivity<FooViewModel, FooBinding>, argument [0]
            // below is FooViewModel.
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                modelType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelType = BaseViewModel.class;
            }
            // ViewModelProviders scopes the instance to this activity, so it is kept across
            // recreation; the RxLifecycle transformer is handed to the ViewModel.
            mViewModel = (VM) ViewModelProviders.of(this).get((Class<VM>) modelType);
            mViewModel.setObjectLifecycleTransformer(bindToLifecycle());
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy, while the window the dialog sits in still exists.
        dismissCustomDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(AdInfo event) {
        if (null == event) {
            return;
        }
        if (this instanceof MainActivity) {
            return;
        }
        finish();
    }

    public abstract int getContentViewId();

    public abstract void processLogic();

    public abstract void setListener();

    public void showCustomDialog() {
        showCustomDialog(null);
    }


    public void showCustomDialog(String msg) {
        if (dialog == null) {
            // Built once with an empty message; a non-empty msg replaces the message on each call.
            dialog = LoadingDialog.showLoading(BaseActivity.this, "", true, null);
        }
        if (!TextUtils.isEmpty(msg)) {
            dialog.setMessage(msg);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissCustomDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared only when it was showing, so the next showCustomDialog builds a new dialog.
            dialog = null;
        }
    }
}

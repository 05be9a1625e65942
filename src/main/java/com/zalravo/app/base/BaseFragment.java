/*
 * Base for data-bound fragments, using the same generic ViewModel lookup as BaseActivity but
 * scoped to the fragment. onCreateView inflates and wires everything once and keeps rootView,
 * binding and viewModel on the fragment; later calls detach the kept root from its old parent and
 * return it without rerunning setup. On first creation the order is initViewModel, setListener,
 * then initViews. The loading dialog is built on first show in the host activity and kept for
 * reuse after dismiss.
 */
package com.zalravo.app.base;

import app.ui.dialog.LoadingDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends
        RxFragment{
    public View rootView;
    public VM viewModel;
    public VDB binding;
    /**
     * 进度条
     */
    private LoadingDialog progressDialog;

    public void showLoadingDialog() {
        showLoadingDialogWithMessage(null);
    }

    public void showLoadingDialogWithMessage(String msg) {
        if (progressDialog == null) {
            // Built with getActivity(), so the fragment must be attached when this is first
            // called.
            progressDialog = LoadingDialog.showLoading(getActivity(), "", true, null);
        }
        if (!TextUtils.isEmpty(msg)) {
            progressDialog.setMessage(msg);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            // The dialog object is kept after dismiss, so the next show reuses it.
            progressDialog.dismiss();
        }
    }

    public void initViewModel() {
        if (null == viewModel) {
            Type modelType;
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                modelType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                modelType = BaseViewModel.class;
            }
            // of(this) scopes the ViewModel to this fragment, not its host activity, so the two do
            // not share an instance.
            viewModel = (VM) ViewModelProviders.of(this).get((Class<VM>) modelType);
            viewModel.setObjectLifecycleTransformer(bindToLifecycle());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView lives on the fragment instance, so when the view is recreated the inflated
        // layout and its listeners are reused as they were.
        if (rootView == null) {
            //加载 不同的布局
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);

            rootView = binding.getRoot();

            binding.setLifecycleOwner(this);
            initViewModel();
            setListener();
            initViews(savedInstanceState);
        } else {
            // Reusing the cached view: detach it from its previous parent first
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    /**
     * The dialog sits in the activity's window, so it is dismissed before the fragment goes.
     */
    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    public abstract void initViews(Bundle savedInstanceState);

    public abstract int getLayoutId();


    public abstract void setListener();

}

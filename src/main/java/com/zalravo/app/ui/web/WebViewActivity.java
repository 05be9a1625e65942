/*
 * Opens the URL passed in the intent in an in-app WebView, with an optional title and a progress
 * bar. It finishes at once if no URL is given. The back key steps through the WebView's history
 * before it closes the screen, and links load inside the same WebView.
 */
package com.zalravo.app.ui.web;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.base.NormalViewModel;
import com.zalravo.app.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity<NormalViewModel, ActivityWebViewBinding> implements View.OnClickListener {

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is consumed only while there is history to go back to. Otherwise default
        // handling runs, and the back key closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void processLogic() {
        binding.setOnclickListener(this);
        // 1、获取传递的数据
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // Finishes before any WebView setup, and return stops the rest of this method.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        // A null title leaves the title view's layout text unchanged.
        if (title != null) binding.titleView.setText(title);
        // 2、加载H5地址
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);//把进度设置给progressBar
                // The bar is hidden once a page reports 100.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        binding.webView.loadUrl(url);
    }
}

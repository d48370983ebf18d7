/*
 * Loads the "url" extra in a WebView with JavaScript on and keeps every followed link inside it; a
 * non-empty "title" extra replaces the header text. webView and tvTitle must be bound before
 * initData runs, which BaseActivity ensures by binding first.
 */
package com.cyberia.test.ui.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyberia.test.base.BaseActivity;
import com.stars.yhylc.R;

/**
 * 网页：显示 "url"，有 "title" 时显示标题。视图由 WebActivity_ViewBinding 绑定。
 */
public class WebActivity extends BaseActivity {

    public WebView webView;
    public TextView tvTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不交给浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void onViewClicked() {
        finish();
    }
}

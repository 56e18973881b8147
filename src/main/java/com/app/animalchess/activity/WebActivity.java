package com.app.animalchess.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.mvp.presenter.WebPreater;
import com.app.animalchess.mvp.view.IWebView;

/**
 * Shows the web page given in the "url" extra: agreements, customer service, the walkthrough.
 */
public class WebActivity extends MvpActivity<WebPreater> implements IWebView {
    private WebView webView;

    @Override
    protected WebPreater createPresenter() {
        return new WebPreater(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

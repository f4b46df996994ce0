package com.elmevo.fskn.ui;

import android.webkit.WebView;

import com.elmevo.fskn.R;

import app.callbacks.AboutUsCallback;
import app.network.ApiClient;
import app.network.ApiService;

/**
 * A page of the server (about, contact, terms, customer service) by the permalink given as "tag".
 */
public class AboutUsActivity extends BaseActivity {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
    }

    @Override
    public void initData() {
        ApiService apiService = ApiClient.getInstance().createService();
        // The permalink comes from "tag" and is null if the starter left it out. initView has
        // already run, so webView is bound before the callback can use it.
        apiService.getPage(getIntent().getStringExtra("tag")).enqueue(new AboutUsCallback(this));
    }
}

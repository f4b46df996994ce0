/*
 * Shows one news item: initData reads the ID extra and requests that item's details, handing the
 * response to NewDetailCallback, which receives this activity and so can reach its bound views.
 */
package com.elmevo.fskn.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elmevo.fskn.R;

import app.network.ApiClient;
import app.network.ApiService;

import app.callbacks.NewDetailCallback;

public class NewDetailActivity extends BaseActivity {
    @BindView(R.id.tv_new_detail)
    public WebView tv_new_detail;

    @BindView(R.id.tv_new_date)
    public TextView tv_new_date;

    @BindView(R.id.tv_new_description)
    public TextView tv_new_description;

    @BindView(R.id.iv_new_icon)
    public ImageView iv_new_icon;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_new_detail;
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initData() {
        // getExtras can return null, so the activity must be started with an extras bundle; a
        // missing ID falls back to "1".
        Bundle bundle = getIntent().getExtras();
        String ID = bundle.getString("ID", "1");
        ApiService apiService = ApiClient.getInstance().createService();
        apiService.getNewsDetail(ID).enqueue(new NewDetailCallback(this));
    }
}

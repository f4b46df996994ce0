/*
 * Shows a single notice taken from the intent's "notices" extra: its title, its creation time and
 * its HTML detail rendered as styled text. Nothing is fetched over the network.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.NoticesListBean;

/**
 * 通知详情
 */
public class NoticesDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_notices_details_title)
    public TextView tv_notices_details_title;

    @BindView(R.id.tv_notices_details_date)
    public TextView tv_notices_details_date;

    @BindView(R.id.tv_notices_details_content)
    public TextView tv_notices_details_content;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_notices_details;
    }

    @Override
    public final void initView() {
        setToolbarTitle("");
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // The extra must be present and must be a NoticesListBean.DataBean, otherwise the cast or
        // the field reads below fail.
        NoticesListBean.DataBean dataBean = (NoticesListBean.DataBean) intent.getSerializableExtra("notices");
        tv_notices_details_title.setText(dataBean.title);
        tv_notices_details_date.setText(dataBean.created_at);
        // Legacy mode separates block-level elements such as paragraphs with blank lines.
        Spanned spanned = HtmlCompat.fromHtml(dataBean.detail, HtmlCompat.FROM_HTML_MODE_LEGACY);
        tv_notices_details_content.setText(spanned);
    }

}

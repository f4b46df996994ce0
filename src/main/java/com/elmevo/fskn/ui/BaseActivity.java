/*
 * Gives each screen a shared frame. onCreate sets up the toolbar layout, inflates the subclass
 * layout inside it, binds the views and then runs the subclass hooks. One loading dialog per
 * screen is created on first use and reused after that.
 */
package com.elmevo.fskn.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elmevo.fskn.R;

import app.callbacks.FinishClickListener;
import butterknife.ButterKnife;

/**
 * Screens' base: a toolbar above the screen's layout (getLayoutId), ButterKnife binding, then
 * preInit, initView and initData in that order; a loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public void preInit(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preInit runs before any layout exists, so it may read the saved state or the intent but
        // must not touch views.
        preInit(savedInstanceState);
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        // Binding comes after both layouts are in place; any earlier, the subclass's @BindView
        // fields would not be found.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /** Shows the title, and a back button that closes the screen. */
    public void setToolbarTitle(String title) {
        setTitle(title);
        // This needs toolbar, which is set only in onCreate, so call setToolbarTitle from initView
        // or later.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));
    }

    /**
     * Does nothing to create a second dialog: the first one made is shown again on each later
     * call.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

package com.elmevo.fskn.ui;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.elmevo.fskn.R;
import com.elmevo.fskn.adapter.ContractPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * The contract lists opened from the profile tab: "payStatus" "0" starts on the unpaid list, "1"
 * on the paid one; "is_sales" goes to the lists.
 */
public class ContractTabActivity extends BaseActivity {
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.layout_contract_tabs;
    }

    @Override
    public void initView() {
        setToolbarTitle("我的契约");
        viewPager = findViewById(R.id.vp_contract);
        // All three lists stay: a list registers on the event bus each time its view is made.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ContractPagerAdapter(getSupportFragmentManager(), getIntent().getIntExtra("is_sales", 0)));
        ((TabLayout) findViewById(R.id.tab_contract)).setupWithViewPager(viewPager);
        // Only "0" opens item 1. Any other value, including a missing extra, opens item 2, and
        // item 0 is never chosen here.
        viewPager.setCurrentItem(TextUtils.equals(getIntent().getStringExtra("payStatus"), "0") ? 1 : 2);
    }
}

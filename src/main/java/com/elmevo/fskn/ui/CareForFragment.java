/*
 * Shows a loading indicator and requests the main category list when data is initialised, passing
 * the result to a CategoriesCallback built with this fragment. The layout comes from getLayoutId,
 * and view setup does nothing here. onDestroy cancels the call if one was started.
 */
package com.elmevo.fskn.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.adapter.ViewPagerFragmentStateAdapter;
import com.google.android.material.tabs.TabLayout;

import app.network.ApiClient;
import app.network.ApiService;

import app.callbacks.CategoriesCallback;

import retrofit2.Call;

public class CareForFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPagerCareFor)
    public ViewPager viewPagerCareFor;
    public ViewPagerFragmentStateAdapter pagerAdapter;
    public String [] titles = new String[3];
    public Fragment[] fragments = new Fragment[3];


    public Call request;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_care_for;
    }

    @Override
    public final void initView(View rootView) {
    }

    @Override
    public final void initData() {
        //分类数据请求
        showLoading();
        ApiService apiService = ApiClient.getInstance().createService();
        request = apiService.getMainCategories();
        request.enqueue(new CategoriesCallback(this));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // request is still null if the fragment is destroyed before initData ran, hence the check
        // before cancelling the pending call.
        if (request != null) request.cancel();
    }
}

/*
 * Builds the three-tab care-for screen from a categories response. The focus, charity and service
 * names fill the fragment's titles array and become the tabs' tags and texts, and each slot gets a
 * new CareForListFragment. A pager adapter is built from those arrays and attached to the
 * ViewPager, then the TabLayout is linked to it. A failure shows a toast and dismisses loading.
 */
package app.callbacks;

import com.elmevo.fskn.adapter.ViewPagerFragmentStateAdapter;
import com.elmevo.fskn.bean.MainCategoriesBean;
import com.elmevo.fskn.ui.CareForFragment;
import com.elmevo.fskn.ui.CareForListFragment;

import app.network.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoriesCallback implements Callback<MainCategoriesBean>
{
    private final CareForFragment fragment;

    public CategoriesCallback(CareForFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<MainCategoriesBean> call, Response<MainCategoriesBean> response) {
        fragment.dismissLoading();
        // Slots 0, 1 and 2 use the same order for titles, tabs and fragments, so title i, tab i
        // and page i always line up.
        fragment.titles[0] = response.body().data.focus;
        fragment.titles[1] = response.body().data.charity;
        fragment.titles[2] = response.body().data.service;
        fragment.tabLayout.addTab(fragment.tabLayout.newTab().setTag(response.body().data.focus).setText(response.body().data.focus));
        fragment.tabLayout.addTab(fragment.tabLayout.newTab().setTag(response.body().data.charity).setText(response.body().data.charity));
        fragment.tabLayout.addTab(fragment.tabLayout.newTab().setTag(response.body().data.service).setText(response.body().data.service));
        fragment.fragments[0] = new CareForListFragment();
        fragment.fragments[1] = new CareForListFragment();
        fragment.fragments[2] = new CareForListFragment();
        // The adapter is built only after both arrays are filled, since it receives the arrays
        // themselves.
        fragment.pagerAdapter = new ViewPagerFragmentStateAdapter(fragment.getChildFragmentManager(), fragment.fragments, fragment.titles);
        fragment.viewPagerCareFor.setAdapter(fragment.pagerAdapter);
        // Linking comes after setAdapter so the TabLayout reads the adapter that is now attached.
        fragment.tabLayout.setupWithViewPager(fragment.viewPagerCareFor);
    }

    @Override
    public void onFailure(Call<MainCategoriesBean> call, Throwable t) {
        ToastUtils.show(fragment.activity,"获取数据失败");
        fragment.dismissLoading();
    }
}

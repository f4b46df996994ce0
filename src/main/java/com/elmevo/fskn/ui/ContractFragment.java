package com.elmevo.fskn.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elmevo.fskn.R;
import com.elmevo.fskn.adapter.ContractPagerAdapter;
import com.elmevo.fskn.bean.UserBean;
import com.google.android.material.tabs.TabLayout;

import app.callbacks.UserLoginCallback;
import app.network.ApiClient;
import app.network.GsonConfig;
import app.network.PrefsStore;

/**
 * The contracts tab of MainActivity: the contract lists, for the stored user (is_sales), whom
 * UserLoginCallback fetches anew.
 */
public class ContractFragment extends BaseFragment {
    /**
     * Null or empty when no one is signed in; then no user is fetched.
     */
    public String token;
    /** The stored user, refreshed by UserLoginCallback; null when none is stored. */
    public UserBean userBean;
    public ContractPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_contract_tabs;
    }

    @Override
    public void initView(View rootView) {
        // The stored user is parsed only when both the token and the user JSON are non-empty.
        // Otherwise userBean stays null and the lists start with is_sales 0.
        token = (String) PrefsStore.getValue("Token");
        String userJson = (String) PrefsStore.getValue("USER");
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userJson)) {
            userBean = GsonConfig.gson.fromJson(userJson, UserBean.class);
        }
        ViewPager viewPager = rootView.findViewById(R.id.vp_contract);
        // All three lists stay: a list registers on the event bus each time its view is made.
        viewPager.setOffscreenPageLimit(2);
        // The adapter keeps this value for lists it has not made yet.
        viewPager.setAdapter(pagerAdapter = new ContractPagerAdapter(getChildFragmentManager(), userBean == null ? 0 : userBean.data.is_sales));
        ((TabLayout) rootView.findViewById(R.id.tab_contract)).setupWithViewPager(viewPager);
        if (!TextUtils.isEmpty(token)) {
            ApiClient.getInstance().createService().getUser(token).enqueue(new UserLoginCallback(this));
        }
    }

    /** Hands the fetched user's is_sales on to the lists, those made and those still to come. */
    public void setIsSales(int isSales) {
        // Call only after initView, which sets pagerAdapter. Every child fragment is cast to
        // MyContractListActivity and must have arguments. Writing the arguments keeps the value in
        // a list rebuilt from them.
        pagerAdapter.isSales = isSales;
        for (Fragment list : getChildFragmentManager().getFragments()) {
            ((MyContractListActivity) list).isSales = isSales;
            list.getArguments().putInt("is_sales", isSales);
        }
    }
}

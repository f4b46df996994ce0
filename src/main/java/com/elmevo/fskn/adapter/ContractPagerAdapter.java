/*
 * Gives the contract list three tabs, each a MyContractListActivity fragment. Each fragment is
 * given the tab's label as "tag" and the sales flag as "is_sales".
 */
package com.elmevo.fskn.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elmevo.fskn.ui.MyContractListActivity;

/**
 * The contract list tabs (待处理, 待支付, 已支付), one MyContractListActivity each, told by "tag".
 */
public class ContractPagerAdapter extends FragmentPagerAdapter {
    /**
     * These labels are both the tab titles and the "tag" argument, so their order is the tab
     * order.
     */
    public static final String[] TAGS = {"待处理", "待支付", "已支付"};
    public int isSales;

    public ContractPagerAdapter(FragmentManager fm, int isSales) {
        // Only the visible tab's fragment is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // getItem is only called for a fragment the manager does not already hold, so changing
        // isSales later reaches only tabs created afterwards.
        this.isSales = isSales;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position goes to the fragment both in its constructor and, through the tag, in its
        // arguments.
        MyContractListActivity fragment = new MyContractListActivity(position);
        Bundle args = new Bundle();
        args.putString("tag", TAGS[position]);
        args.putInt("is_sales", isSales);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return TAGS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAGS[position];
    }
}

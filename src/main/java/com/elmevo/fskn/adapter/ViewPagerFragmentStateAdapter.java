package com.elmevo.fskn.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * One page per fragment, titled by the same index of titles; a page's fragment gets its title as
 * the "tag" argument (the care-for category that CareForListFragment lists).
 */
public class ViewPagerFragmentStateAdapter extends FragmentStatePagerAdapter {
    /**
     * Must be as long as titles; the count follows fragments, so a shorter titles array throws on
     * getItem or getPageTitle.
     */
    public final Fragment[] fragments;
    public final String[] titles;

    public ViewPagerFragmentStateAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putString("tag", titles[position]);
        // The same instances come back every time, not new ones; their arguments are replaced on
        // each call.
        fragments[position].setArguments(arguments);
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

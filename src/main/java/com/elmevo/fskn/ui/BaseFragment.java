/*
 * Inflates the subclass layout, binds it and calls initView then initData each time the fragment
 * builds its view, so initData runs again whenever the view is rebuilt. The loading methods go
 * through the host, which must be a BaseActivity.
 */
package com.elmevo.fskn.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Tabs' and lists' base: the layout (getLayoutId) bound with ButterKnife, then initView and
 * initData; activity is the host while attached and null once detached.
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;

    public abstract int getLayoutId();

    public void initView(View rootView) {
    }

    public void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    public void showLoading() {
        ((BaseActivity) activity).showLoading();
    }

    public void dismissLoading() {
        // A request that finishes after the fragment has detached finds activity null and does
        // nothing.
        if (activity != null) {
            ((BaseActivity) activity).dismissLoading();
        }
    }
}

/*
 * Forwards a click on the bound view to the activity's onViewClicked, with the debouncing base
 * class filtering rapid repeat clicks.
 */
package com.elmevo.fskn.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickListener extends DebouncingOnClickListener {
    public final ManagerBindActivity activity;

    public ClickListener(ManagerBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}

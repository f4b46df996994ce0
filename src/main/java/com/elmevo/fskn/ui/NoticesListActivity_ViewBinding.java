/*
 * Binds the single XRecyclerView field of NoticesListActivity to the layout by id before initView
 * configures it, and nulls it on unbind; a second unbind throws IllegalStateException.
 */
package com.elmevo.fskn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

public class NoticesListActivity_ViewBinding implements Unbinder {
    public NoticesListActivity target;

    @UiThread
    public NoticesListActivity_ViewBinding(NoticesListActivity target, View source) {
        this.target = target;

        target.mycontract_recy_view = Utils.findRequiredViewAsType(source, R.id.mycontract_recy_view, "field 'mycontract_recy_view'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        NoticesListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mycontract_recy_view = null;
    }
}

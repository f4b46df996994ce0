/*
 * Binds MyContractListActivity's list and empty view from the given root view and clears both on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

public class MyContractListActivity_ViewBinding implements Unbinder {
    public MyContractListActivity target;

    @UiThread
    public MyContractListActivity_ViewBinding(MyContractListActivity target, View source) {
        this.target = target;

        // Both views are required: a missing id or a view of another type throws during binding,
        // so the layout must contain them with these types.
        target.mycontract_recy_view = Utils.findRequiredViewAsType(source, R.id.mycontract_recy_view, "field 'mycontract_recy_view'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyContractListActivity target = this.target;
        // target doubles as the bound flag, and null means already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mycontract_recy_view = null;
        target.emptyView = null;
    }
}

/*
 * Binds the XRecyclerView field of a CareForListFragment from its inflated view and nulls it on
 * unbind. The lookup is required, so a missing id or another view class throws during
 * construction. A second unbind throws because the first one cleared the held fragment.
 */
package com.elmevo.fskn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

public class CareForListFragment_ViewBinding implements Unbinder {
  public CareForListFragment target;

  @UiThread
  public CareForListFragment_ViewBinding(CareForListFragment target, View source) {
    this.target = target;

    target.care_for_recy_view = Utils.findRequiredViewAsType(source, R.id.care_for_recy_view, "field 'care_for_recy_view'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    CareForListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.care_for_recy_view = null;
  }
}

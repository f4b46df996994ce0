/*
 * Binds the tab layout and view pager of a CareForFragment from its inflated view and nulls them
 * on unbind. Both lookups are required, so a missing id or wrong view class throws during
 * construction. unbind clears the held fragment first and throws if called again.
 */
package com.elmevo.fskn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;
import com.google.android.material.tabs.TabLayout;

public class CareForFragment_ViewBinding implements Unbinder {
  public CareForFragment target;

  @UiThread
  public CareForFragment_ViewBinding(CareForFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerCareFor = Utils.findRequiredViewAsType(source, R.id.viewPagerCareFor, "field 'viewPagerCareFor'", ViewPager.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    CareForFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPagerCareFor = null;
  }
}

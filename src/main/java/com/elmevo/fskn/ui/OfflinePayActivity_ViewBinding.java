/*
 * Wires an OfflinePayActivity's view fields and click handling to a given root view, and later
 * undoes that wiring. The constructor looks up each required view by id, casts the ones stored on
 * the activity, and sends clicks on four views to the activity's single onViewClicked handler
 * through debounced listeners, keeping those four views in its own fields. unbind may run once
 * after construction; it nulls the activity's fields, detaches the listeners and drops the stored
 * views.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;
import com.elmevo.fskn.view.GridViewForScrollView;

public class OfflinePayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so it also serves as the flag that bindings are already gone.
   */
  public OfflinePayActivity target;

  /**
   * This and the next three views are kept only so unbind can remove their click listeners.
   */
  public View viewTopRightTitle;

  public View viewBackToHome;

  public View viewFirstStepPrevious;

  public View viewFirstStepNext;

  @UiThread
  public OfflinePayActivity_ViewBinding(final OfflinePayActivity target, View source) {
    this.target = target;

    View view;
    // The top-right title is both an activity field and a click source, so it is found once as a
    // plain View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_top_right_title, "field 'tvTopRightTitle' and method 'onViewClicked'");
    target.tvTopRightTitle = Utils.castView(view, R.id.tv_top_right_title, "field 'tvTopRightTitle'", TextView.class);
    viewTopRightTitle = view;
    // The handler gets the clicked view itself, which is how one onViewClicked method can serve
    // all four click sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are found and cast in one call; the description string is what
    // the library reports if the id is absent or the type is wrong.
    target.tvOfflinePrductName = Utils.findRequiredViewAsType(source, R.id.tv_offline_prduct_name, "field 'tvOfflinePrductName'", TextView.class);
    target.tvOfflinePrductPrice = Utils.findRequiredViewAsType(source, R.id.tv_offline_prduct_price, "field 'tvOfflinePrductPrice'", TextView.class);
    target.etOfflinePayName = Utils.findRequiredViewAsType(source, R.id.et_offline_pay_name, "field 'etOfflinePayName'", EditText.class);
    target.etOfflinePayChannel = Utils.findRequiredViewAsType(source, R.id.et_offline_pay_channel, "field 'etOfflinePayChannel'", EditText.class);
    target.etOfflinePayWay = Utils.findRequiredViewAsType(source, R.id.et_offline_pay_way, "field 'etOfflinePayWay'", EditText.class);
    target.etOfflinePayAccount = Utils.findRequiredViewAsType(source, R.id.et_offline_pay_account, "field 'etOfflinePayAccount'", EditText.class);
    target.etOfflinePayAmount = Utils.findRequiredViewAsType(source, R.id.et_offline_pay_amount, "field 'etOfflinePayAmount'", EditText.class);
    target.gvOfflineAttachments = Utils.findRequiredViewAsType(source, R.id.gv_offline_attachments, "field 'gvOfflineAttachments'", GridViewForScrollView.class);
    target.etOfflinePayNote = Utils.findRequiredViewAsType(source, R.id.et_offline_pay_note, "field 'etOfflinePayNote'", EditText.class);
    // The back-to-home link and both step buttons are bound only for clicks, so no activity field
    // is set for them.
    view = Utils.findRequiredView(source, R.id.ll_back_to_home, "method 'onViewClicked'");
    viewBackToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_first_step_previous, "method 'onViewClicked'");
    viewFirstStepPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_first_step_next, "method 'onViewClicked'");
    viewFirstStepNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    OfflinePayActivity target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopRightTitle = null;
    target.tvOfflinePrductName = null;
    target.tvOfflinePrductPrice = null;
    target.etOfflinePayName = null;
    target.etOfflinePayChannel = null;
    target.etOfflinePayWay = null;
    target.etOfflinePayAccount = null;
    target.etOfflinePayAmount = null;
    target.gvOfflineAttachments = null;
    target.etOfflinePayNote = null;

    // Each listener captures the activity, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    viewTopRightTitle.setOnClickListener(null);
    viewTopRightTitle = null;
    viewBackToHome.setOnClickListener(null);
    viewBackToHome = null;
    viewFirstStepPrevious.setOnClickListener(null);
    viewFirstStepPrevious = null;
    viewFirstStepNext.setOnClickListener(null);
    viewFirstStepNext = null;
  }
}

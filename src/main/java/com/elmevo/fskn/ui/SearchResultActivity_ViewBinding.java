/*
 * Binds SearchResultActivity's search box and result list from a root view, and sends clicks on
 * the cancel text and the clear icon to finishActivity and cancle through debounced listeners.
 * unbind clears both activity fields, detaches the two listeners and throws if it is called a
 * second time.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  public SearchResultActivity target;

  /**
   * This and viewEditCancel are kept only so unbind can remove their click listeners.
   */
  public View viewSearchCancel;

  public View viewEditCancel;

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.search_result_edit_view = Utils.findRequiredViewAsType(source, R.id.search_result_edit_view, "field 'search_result_edit_view'", EditText.class);
    target.search_recy_view = Utils.findRequiredViewAsType(source, R.id.search_recy_view, "field 'search_recy_view'", XRecyclerView.class);
    // The cancel text and clear icon are bound only for clicks, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_search_cancle, "method 'finishActivity'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.finishActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_cancle, "method 'cancle'");
    viewEditCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.cancle();
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_result_edit_view = null;
    target.search_recy_view = null;

    // Each listener captures the activity, so detaching them stops the views from keeping it
    // reachable after unbind.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewEditCancel.setOnClickListener(null);
    viewEditCancel = null;
  }
}

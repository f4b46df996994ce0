/*
 * Binds each annotated view field of DiscountActivity to its view in a given root by resource id,
 * and clears those fields again on unbind. The constructor looks up every view with
 * findRequiredViewAsType, which fails at bind time if a view is missing or has the wrong type. The
 * description string passed with each lookup names the field in that error. unbind may run once
 * per binding: it drops the target reference first and throws on any later call.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its nullness marks whether bindings are
   * still active.
   */
  public DiscountActivity target;

  /**
   * Must run on the UI thread, with source being the inflated root holding every id below; any id
   * absent from it aborts binding at that lookup.
   */
  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    target.tv_title_discount_name = Utils.findRequiredViewAsType(source, R.id.tv_title_discount_name, "field 'tv_title_discount_name'", TextView.class);
    target.tv_title_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_title_discount_price, "field 'tv_title_discount_price'", TextView.class);
    target.tv_discount_contract_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_contract_price, "field 'tv_discount_contract_price'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
    target.ll_discount_price = Utils.findRequiredViewAsType(source, R.id.ll_discount_price, "field 'll_discount_price'", LinearLayout.class);
    target.et_discount_marketing_price = Utils.findRequiredViewAsType(source, R.id.et_discount_marketing_price, "field 'et_discount_marketing_price'", EditText.class);
    target.ll_discount_marketing_price = Utils.findRequiredViewAsType(source, R.id.ll_discount_marketing_price, "field 'll_discount_marketing_price'", LinearLayout.class);
    target.et_discount_other_price = Utils.findRequiredViewAsType(source, R.id.et_discount_other_price, "field 'et_discount_other_price'", EditText.class);
    target.tv_discount_final_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_final_price, "field 'tv_discount_final_price'", TextView.class);
    target.ll_back_to_home = Utils.findRequiredViewAsType(source, R.id.ll_back_to_home, "field 'll_back_to_home'", LinearLayout.class);
    target.btn_first_step_previous = Utils.findRequiredViewAsType(source, R.id.btn_first_step_previous, "field 'btn_first_step_previous'", Button.class);
    target.btn_online_pay = Utils.findRequiredViewAsType(source, R.id.btn_online_pay, "field 'btn_online_pay'", Button.class);
    target.btn_offline_pay = Utils.findRequiredViewAsType(source, R.id.btn_offline_pay, "field 'btn_offline_pay'", Button.class);
    target.tv_top_right_title = Utils.findRequiredViewAsType(source, R.id.tv_top_right_title, "field 'tv_top_right_title'", TextView.class);
    target.ll_discount_other_price = Utils.findRequiredViewAsType(source, R.id.ll_discount_other_price, "field 'll_discount_other_price'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call through so every field is cleared.
   */
  @Override
  @CallSuper
  public final void unbind() {
    DiscountActivity target = this.target;
    // A second unbind lands here because the first one nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the view tree after unbinding; using any
    // of them afterwards meets null.
    target.tv_title_discount_name = null;
    target.tv_title_discount_price = null;
    target.tv_discount_contract_price = null;
    target.tv_discount_price = null;
    target.ll_discount_price = null;
    target.et_discount_marketing_price = null;
    target.ll_discount_marketing_price = null;
    target.et_discount_other_price = null;
    target.tv_discount_final_price = null;
    target.ll_back_to_home = null;
    target.btn_first_step_previous = null;
    target.btn_online_pay = null;
    target.btn_offline_pay = null;
    target.tv_top_right_title = null;
    target.ll_discount_other_price = null;
  }
}

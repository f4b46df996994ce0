/*
 * Connects the views of a BuyConfirmActivity layout to the activity's fields and later disconnects
 * them, under Butter Knife's Unbinder contract. The constructor looks up thirty-two views in the
 * given source view by resource id and writes each one into a public field of the activity. unbind
 * nulls the same fields. The calls must come in that order, and unbind may run only once: the held
 * target is cleared on the first call, and a second call throws.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;

public class BuyConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set from construction until the first unbind,
   * and null afterwards marks the bindings as cleared.
   */
  public BuyConfirmActivity target;

  /**
   * Runs on the UI thread once source holds the inflated layout. Every lookup is required, so a
   * missing id or a view of another class makes Butter Knife throw, and the quoted field text
   * names the field in that message. Fields assigned before the failing lookup stay set.
   */
  @UiThread
  public BuyConfirmActivity_ViewBinding(BuyConfirmActivity target, View source) {
    this.target = target;

    // The product and tv_buy_confirm_buy_user_ text views are looked up first. Each call searches
    // the whole source hierarchy, so the order only decides which missing view is reported first.
    target.tv_buy_confirm_product_name = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_product_name, "field 'tv_buy_confirm_product_name'", TextView.class);
    target.tv_buy_confirm_product_price = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_product_price, "field 'tv_buy_confirm_product_price'", TextView.class);
    target.tv_buy_confirm_buy_user_name = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_name, "field 'tv_buy_confirm_buy_user_name'", TextView.class);
    target.tv_buy_confirm_buy_user_id_type = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_id_type, "field 'tv_buy_confirm_buy_user_id_type'", TextView.class);
    target.tv_buy_confirm_buy_user_id = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_id, "field 'tv_buy_confirm_buy_user_id'", TextView.class);
    target.tv_buy_confirm_buy_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_sex, "field 'tv_buy_confirm_buy_user_sex'", TextView.class);
    target.tv_buy_confirm_buy_user_age = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_age, "field 'tv_buy_confirm_buy_user_age'", TextView.class);
    target.tv_buy_confirm_buy_user_tel = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_tel, "field 'tv_buy_confirm_buy_user_tel'", TextView.class);
    target.tv_buy_confirm_buy_user_email = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_email, "field 'tv_buy_confirm_buy_user_email'", TextView.class);
    target.tv_buy_confirm_buy_user_addr = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_addr, "field 'tv_buy_confirm_buy_user_addr'", TextView.class);
    // The field string is only message text and is not checked against the field being assigned,
    // so each id and name pair here must be kept matching by hand.
    target.tv_buy_confirm_use_name = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_name, "field 'tv_buy_confirm_use_name'", TextView.class);
    target.tv_buy_confirm_use_id_type = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_id_type, "field 'tv_buy_confirm_use_id_type'", TextView.class);
    target.tv_buy_confirm_use_id = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_id, "field 'tv_buy_confirm_use_id'", TextView.class);
    target.tv_buy_confirm_use_sex = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_sex, "field 'tv_buy_confirm_use_sex'", TextView.class);
    target.tv_buy_confirm_use_age = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_age, "field 'tv_buy_confirm_use_age'", TextView.class);
    target.tv_buy_confirm_use_tel = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_tel, "field 'tv_buy_confirm_use_tel'", TextView.class);
    target.tv_buy_confirm_use_email = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_email, "field 'tv_buy_confirm_use_email'", TextView.class);
    target.tv_buy_confirm_use_addr = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_addr, "field 'tv_buy_confirm_use_addr'", TextView.class);
    // The emer and executor groups have no sex, age or email views. Adding one needs a layout id,
    // an activity field and a matching line in unbind.
    target.tv_buy_confirm_emer_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_contact_name, "field 'tv_buy_confirm_emer_contact_name'", TextView.class);
    target.tv_buy_confirm_emer_id_type = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_id_type, "field 'tv_buy_confirm_emer_id_type'", TextView.class);
    target.tv_buy_confirm_emer_id = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_id, "field 'tv_buy_confirm_emer_id'", TextView.class);
    target.tv_buy_confirm_emer_tel = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_tel, "field 'tv_buy_confirm_emer_tel'", TextView.class);
    target.tv_buy_confirm_emer_addr = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_addr, "field 'tv_buy_confirm_emer_addr'", TextView.class);
    target.tv_buy_confirm_executor_name = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_executor_name, "field 'tv_buy_confirm_executor_name'", TextView.class);
    target.tv_buy_confirm_executor_id_type = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_executor_id_type, "field 'tv_buy_confirm_executor_id_type'", TextView.class);
    target.tv_buy_confirm_executor_id = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_executor_id, "field 'tv_buy_confirm_executor_id'", TextView.class);
    target.tv_buy_confirm_executor_tel = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_executor_tel, "field 'tv_buy_confirm_executor_tel'", TextView.class);
    target.tv_buy_confirm_context = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_context, "field 'tv_buy_confirm_context'", TextView.class);
    // These four fields are found as LinearLayout and Button rather than TextView, so a layout
    // change to another view class fails here.
    target.ll_back_to_home = Utils.findRequiredViewAsType(source, R.id.ll_back_to_home, "field 'll_back_to_home'", LinearLayout.class);
    target.btn_first_step_previous = Utils.findRequiredViewAsType(source, R.id.btn_first_step_previous, "field 'btn_first_step_previous'", Button.class);
    target.btn_offline_pay = Utils.findRequiredViewAsType(source, R.id.btn_offline_pay, "field 'btn_offline_pay'", Button.class);
    target.btn_online_pay = Utils.findRequiredViewAsType(source, R.id.btn_online_pay, "field 'btn_online_pay'", Button.class);
  }

  /**
   * Butter Knife's release point. It is final, so subclasses cannot change the clearing order
   * below.
   */
  @Override
  @CallSuper
  public final void unbind() {
    // Reads the field into a local so the check and the nulling below use the same reference after
    // this.target is cleared.
    BuyConfirmActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binder stops referencing the activity even though the view fields are
    // nulled afterwards.
    this.target = null;

    // Each field set in the constructor is nulled in the same order. A field added to one list but
    // not the other leaves a view reference on the activity after unbind.
    target.tv_buy_confirm_product_name = null;
    target.tv_buy_confirm_product_price = null;
    target.tv_buy_confirm_buy_user_name = null;
    target.tv_buy_confirm_buy_user_id_type = null;
    target.tv_buy_confirm_buy_user_id = null;
    target.tv_buy_confirm_buy_user_sex = null;
    target.tv_buy_confirm_buy_user_age = null;
    target.tv_buy_confirm_buy_user_tel = null;
    target.tv_buy_confirm_buy_user_email = null;
    target.tv_buy_confirm_buy_user_addr = null;
    target.tv_buy_confirm_use_name = null;
    target.tv_buy_confirm_use_id_type = null;
    target.tv_buy_confirm_use_id = null;
    target.tv_buy_confirm_use_sex = null;
    target.tv_buy_confirm_use_age = null;
    target.tv_buy_confirm_use_tel = null;
    target.tv_buy_confirm_use_email = null;
    target.tv_buy_confirm_use_addr = null;
    target.tv_buy_confirm_emer_contact_name = null;
    target.tv_buy_confirm_emer_id_type = null;
    target.tv_buy_confirm_emer_id = null;
    target.tv_buy_confirm_emer_tel = null;
    target.tv_buy_confirm_emer_addr = null;
    target.tv_buy_confirm_executor_name = null;
    target.tv_buy_confirm_executor_id_type = null;
    target.tv_buy_confirm_executor_id = null;
    target.tv_buy_confirm_executor_tel = null;
    target.tv_buy_confirm_context = null;
    target.ll_back_to_home = null;
    target.btn_first_step_previous = null;
    target.btn_offline_pay = null;
    target.btn_online_pay = null;
  }
}

/*
 * Fills the view fields of a ContractDetailsActivity from a root view, one required lookup per
 * field, checking that each view exists and has the expected type. The lookups cover the
 * contract's basic rows, the amount and discount rows, the offline payment block, the file grid
 * and the same tv_buy_confirm_ ids that BuyConfirmActivity binds. After unbind the object holds no
 * activity and refuses a second call.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;
import com.elmevo.fskn.view.GridViewForScrollView;

/**
 * Binds ContractDetailsActivity's @BindView fields, as ButterKnife's processor would (ButterKnife.bind
 * finds it by name).
 */
public class ContractDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which also marks the binding as used up.
   */
  public ContractDetailsActivity target;

  /**
   * Must run on the main thread once the activity's layout is in source. If any id below is
   * missing from that layout, or belongs to a view of another type, construction throws an
   * IllegalStateException whose message includes the quoted field description.
   */
  @UiThread
  public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target, View source) {
    // target is stored first so that unbind can check it and clear it later.
    this.target = target;

    // The file grid must be a GridViewForScrollView, not a plain GridView; if the layout changes
    // that view's class, this line must change with it.
    target.gv_contract_file = Utils.findRequiredViewAsType(source, R.id.gv_contract_file, "field 'gv_contract_file'", GridViewForScrollView.class);
    // Bound as whole LinearLayout rows rather than just their text views, so each field holds the
    // row together with its label.
    target.ll_contract_base_amount_price = Utils.findRequiredViewAsType(source, R.id.ll_contract_base_amount_price, "field 'll_contract_base_amount_price'", LinearLayout.class);
    target.ll_contract_base_discount_price = Utils.findRequiredViewAsType(source, R.id.ll_contract_base_discount_price, "field 'll_contract_base_discount_price'", LinearLayout.class);
    // The offline payment block as one LinearLayout; its text fields are bound at the end.
    target.ll_offline_info = Utils.findRequiredViewAsType(source, R.id.ll_offline_info, "field 'll_offline_info'", LinearLayout.class);
    // These ids carry the tv_buy_confirm_ names that BuyConfirmActivity also uses, so the layout
    // here must define every one of them. The lines are ordered by field name, not by position on
    // screen.
    target.tv_buy_confirm_buy_user_addr = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_addr, "field 'tv_buy_confirm_buy_user_addr'", TextView.class);
    target.tv_buy_confirm_buy_user_age = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_age, "field 'tv_buy_confirm_buy_user_age'", TextView.class);
    target.tv_buy_confirm_buy_user_email = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_email, "field 'tv_buy_confirm_buy_user_email'", TextView.class);
    target.tv_buy_confirm_buy_user_id = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_id, "field 'tv_buy_confirm_buy_user_id'", TextView.class);
    target.tv_buy_confirm_buy_user_id_type = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_id_type, "field 'tv_buy_confirm_buy_user_id_type'", TextView.class);
    target.tv_buy_confirm_buy_user_name = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_name, "field 'tv_buy_confirm_buy_user_name'", TextView.class);
    target.tv_buy_confirm_buy_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_sex, "field 'tv_buy_confirm_buy_user_sex'", TextView.class);
    target.tv_buy_confirm_buy_user_tel = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_buy_user_tel, "field 'tv_buy_confirm_buy_user_tel'", TextView.class);
    target.tv_buy_confirm_context = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_context, "field 'tv_buy_confirm_context'", TextView.class);
    target.tv_buy_confirm_emer_addr = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_addr, "field 'tv_buy_confirm_emer_addr'", TextView.class);
    target.tv_buy_confirm_emer_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_contact_name, "field 'tv_buy_confirm_emer_contact_name'", TextView.class);
    target.tv_buy_confirm_emer_id = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_id, "field 'tv_buy_confirm_emer_id'", TextView.class);
    target.tv_buy_confirm_emer_id_type = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_id_type, "field 'tv_buy_confirm_emer_id_type'", TextView.class);
    target.tv_buy_confirm_emer_tel = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_emer_tel, "field 'tv_buy_confirm_emer_tel'", TextView.class);
    target.tv_buy_confirm_executor_id = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_executor_id, "field 'tv_buy_confirm_executor_id'", TextView.class);
    target.tv_buy_confirm_executor_id_type = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_executor_id_type, "field 'tv_buy_confirm_executor_id_type'", TextView.class);
    target.tv_buy_confirm_executor_name = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_executor_name, "field 'tv_buy_confirm_executor_name'", TextView.class);
    target.tv_buy_confirm_executor_tel = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_executor_tel, "field 'tv_buy_confirm_executor_tel'", TextView.class);
    target.tv_buy_confirm_use_addr = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_addr, "field 'tv_buy_confirm_use_addr'", TextView.class);
    target.tv_buy_confirm_use_age = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_age, "field 'tv_buy_confirm_use_age'", TextView.class);
    // Use email is bound here as well, so the layout must contain that view too.
    target.tv_buy_confirm_use_email = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_email, "field 'tv_buy_confirm_use_email'", TextView.class);
    target.tv_buy_confirm_use_id = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_id, "field 'tv_buy_confirm_use_id'", TextView.class);
    target.tv_buy_confirm_use_id_type = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_id_type, "field 'tv_buy_confirm_use_id_type'", TextView.class);
    target.tv_buy_confirm_use_name = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_name, "field 'tv_buy_confirm_use_name'", TextView.class);
    target.tv_buy_confirm_use_sex = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_sex, "field 'tv_buy_confirm_use_sex'", TextView.class);
    target.tv_buy_confirm_use_tel = Utils.findRequiredViewAsType(source, R.id.tv_buy_confirm_use_tel, "field 'tv_buy_confirm_use_tel'", TextView.class);
    // The contract's basic rows: act, amount, discount and base price, id, name, service area and
    // company, signing date, state and unit name, each a TextView.
    target.tv_contract_base_act_price = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_act_price, "field 'tv_contract_base_act_price'", TextView.class);
    target.tv_contract_base_amount_price = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_amount_price, "field 'tv_contract_base_amount_price'", TextView.class);
    target.tv_contract_base_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_discount_price, "field 'tv_contract_base_discount_price'", TextView.class);
    target.tv_contract_base_id = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_id, "field 'tv_contract_base_id'", TextView.class);
    target.tv_contract_base_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_name, "field 'tv_contract_base_name'", TextView.class);
    target.tv_contract_base_price = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_price, "field 'tv_contract_base_price'", TextView.class);
    target.tv_contract_base_service_area = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_service_area, "field 'tv_contract_base_service_area'", TextView.class);
    target.tv_contract_base_service_company = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_service_company, "field 'tv_contract_base_service_company'", TextView.class);
    target.tv_contract_base_signing_date = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_signing_date, "field 'tv_contract_base_signing_date'", TextView.class);
    target.tv_contract_base_state = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_state, "field 'tv_contract_base_state'", TextView.class);
    target.tv_contract_base_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_base_unit_name, "field 'tv_contract_base_unit_name'", TextView.class);
    // Offline payment details: amount, note, account, channel, way and payer.
    target.tv_offline_amount = Utils.findRequiredViewAsType(source, R.id.tv_offline_amount, "field 'tv_offline_amount'", TextView.class);
    target.tv_offline_note = Utils.findRequiredViewAsType(source, R.id.tv_offline_note, "field 'tv_offline_note'", TextView.class);
    target.tv_offline_pay_account = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_account, "field 'tv_offline_pay_account'", TextView.class);
    target.tv_offline_pay_channel = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_channel, "field 'tv_offline_pay_channel'", TextView.class);
    target.tv_offline_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_offline_pay_way, "field 'tv_offline_pay_way'", TextView.class);
    // A view field added to the activity gets no lookup unless a line is added here, and it then
    // stays null. A field removed from the activity leaves its assignment here unable to compile.
    target.tv_offline_payer = Utils.findRequiredViewAsType(source, R.id.tv_offline_payer, "field 'tv_offline_payer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the reference to the activity is dropped; its view fields keep their values.
    target = null;
  }
}

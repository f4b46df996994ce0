/*
 * Looks up each of the activity's 13 bound views by resource id in the given root view and assigns
 * it to the matching public field, and later clears them again. findRequiredViewAsType throws when
 * a view is missing or has the wrong type, using the quoted field name in its message. unbind
 * clears the stored target before nulling the fields, so a second call throws instead of running
 * twice.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;

public class FillinInfoThreeStepActivity_ViewBinding implements Unbinder {
  public FillinInfoThreeStepActivity target;

  @UiThread
  public FillinInfoThreeStepActivity_ViewBinding(FillinInfoThreeStepActivity target, View source) {
    this.target = target;

    target.tv_three_step_name = Utils.findRequiredViewAsType(source, R.id.tv_three_step_name, "field 'tv_three_step_name'", TextView.class);
    target.tv_three_step_price = Utils.findRequiredViewAsType(source, R.id.tv_three_step_price, "field 'tv_three_step_price'", TextView.class);
    target.rgroup_fillin_include_type = Utils.findRequiredViewAsType(source, R.id.rgroup_fillin_include_type, "field 'rgroup_fillin_include_type'", RadioGroup.class);
    target.et_fillin_include_card_number = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_card_number, "field 'et_fillin_include_card_number'", EditText.class);
    target.ll_fillin_include_card_spot = Utils.findRequiredViewAsType(source, R.id.ll_fillin_include_card_spot, "field 'll_fillin_include_card_spot'", LinearLayout.class);
    target.et_fillin_include_buy_user_name = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_buy_user_name, "field 'et_fillin_include_buy_user_name'", EditText.class);
    target.et_fillin_include_buy_user_phone = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_buy_user_phone, "field 'et_fillin_include_buy_user_phone'", EditText.class);
    target.et_three_step_address = Utils.findRequiredViewAsType(source, R.id.et_three_step_address, "field 'et_three_step_address'", EditText.class);
    target.btn_first_step_next = Utils.findRequiredViewAsType(source, R.id.btn_first_step_next, "field 'btn_first_step_next'", Button.class);
    target.btn_first_step_previous = Utils.findRequiredViewAsType(source, R.id.btn_first_step_previous, "field 'btn_first_step_previous'", Button.class);
    target.ll_back_to_home = Utils.findRequiredViewAsType(source, R.id.ll_back_to_home, "field 'll_back_to_home'", LinearLayout.class);
    target.tv_top_right_title = Utils.findRequiredViewAsType(source, R.id.tv_top_right_title, "field 'tv_top_right_title'", TextView.class);
    target.tv_fillin_info_title = Utils.findRequiredViewAsType(source, R.id.tv_fillin_info_title, "field 'tv_fillin_info_title'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    FillinInfoThreeStepActivity target = this.target;
    // Calling unbind a second time reaches this check because the target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any use of these fields
    // after unbind will find null.
    target.tv_three_step_name = null;
    target.tv_three_step_price = null;
    target.rgroup_fillin_include_type = null;
    target.et_fillin_include_card_number = null;
    target.ll_fillin_include_card_spot = null;
    target.et_fillin_include_buy_user_name = null;
    target.et_fillin_include_buy_user_phone = null;
    target.et_three_step_address = null;
    target.btn_first_step_next = null;
    target.btn_first_step_previous = null;
    target.ll_back_to_home = null;
    target.tv_top_right_title = null;
    target.tv_fillin_info_title = null;
  }
}

/*
 * Connects each `@BindView` field of the activity to the view with the matching id inside
 * `source`, cast to the field's declared type. It keeps the activity as `target` until `unbind`,
 * which clears every bound field and the reference itself. The constructor therefore has to run
 * before the activity reads any of these fields, and `unbind` may be called only once.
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

public class FillinInfoFourStepActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after `unbind`, which is how a second call is detected.
   */
  public FillinInfoFourStepActivity target;

  @UiThread
  public FillinInfoFourStepActivity_ViewBinding(FillinInfoFourStepActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails while binding if a view id is missing from `source` or the
    // view has another type, and it names the quoted field in the error. All twelve lookups must
    // succeed for the activity's fields to be usable.
    target.tv_four_step_name = Utils.findRequiredViewAsType(source, R.id.tv_four_step_name, "field 'tv_four_step_name'", TextView.class);
    target.tv_four_step_price = Utils.findRequiredViewAsType(source, R.id.tv_four_step_price, "field 'tv_four_step_price'", TextView.class);
    target.rgroup_fillin_include_type = Utils.findRequiredViewAsType(source, R.id.rgroup_fillin_include_type, "field 'rgroup_fillin_include_type'", RadioGroup.class);
    target.et_fillin_include_card_number = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_card_number, "field 'et_fillin_include_card_number'", EditText.class);
    target.ll_fillin_include_card_spot = Utils.findRequiredViewAsType(source, R.id.ll_fillin_include_card_spot, "field 'll_fillin_include_card_spot'", LinearLayout.class);
    target.et_fillin_include_buy_user_name = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_buy_user_name, "field 'et_fillin_include_buy_user_name'", EditText.class);
    target.et_fillin_include_buy_user_phone = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_buy_user_phone, "field 'et_fillin_include_buy_user_phone'", EditText.class);
    target.btn_first_step_next = Utils.findRequiredViewAsType(source, R.id.btn_first_step_next, "field 'btn_first_step_next'", Button.class);
    target.btn_first_step_previous = Utils.findRequiredViewAsType(source, R.id.btn_first_step_previous, "field 'btn_first_step_previous'", Button.class);
    target.ll_back_to_home = Utils.findRequiredViewAsType(source, R.id.ll_back_to_home, "field 'll_back_to_home'", LinearLayout.class);
    target.tv_top_right_title = Utils.findRequiredViewAsType(source, R.id.tv_top_right_title, "field 'tv_top_right_title'", TextView.class);
    target.tv_fillin_info_title = Utils.findRequiredViewAsType(source, R.id.tv_fillin_info_title, "field 'tv_fillin_info_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillinInfoFourStepActivity target = this.target;
    // Calling `unbind` a second time throws, because the first call already cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field reads as null, so any activity code that runs later and
    // touches these views would fail.
    target.tv_four_step_name = null;
    target.tv_four_step_price = null;
    target.rgroup_fillin_include_type = null;
    target.et_fillin_include_card_number = null;
    target.ll_fillin_include_card_spot = null;
    target.et_fillin_include_buy_user_name = null;
    target.et_fillin_include_buy_user_phone = null;
    target.btn_first_step_next = null;
    target.btn_first_step_previous = null;
    target.ll_back_to_home = null;
    target.tv_top_right_title = null;
    target.tv_fillin_info_title = null;
  }
}

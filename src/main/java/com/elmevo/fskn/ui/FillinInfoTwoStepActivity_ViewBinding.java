/*
 * Connects each view field of FillinInfoTwoStepActivity to the view with its layout ID under
 * source, and clears those fields again on unbind. Every lookup is required, so a missing ID or a
 * view of the wrong type fails at bind time with the quoted field name in the message, rather than
 * leaving a null field. Binding must finish before the activity's initView or initData touch the
 * fields, and no field may be used after unbind.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;

public class FillinInfoTwoStepActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; the constructor sets it and unbind nulls it, which lets unbind detect a
     * second call.
     */
    public FillinInfoTwoStepActivity target;

    /**
     * Runs on the UI thread, with source as the inflated root that contains every ID; there is one
     * lookup per bound field of the activity.
     */
    @UiThread
    public FillinInfoTwoStepActivity_ViewBinding(FillinInfoTwoStepActivity target, View source) {
        this.target = target;

        target.tv_two_step_name = Utils.findRequiredViewAsType(source, R.id.tv_two_step_name, "field 'tv_two_step_name'", TextView.class);
        target.tv_two_step_price = Utils.findRequiredViewAsType(source, R.id.tv_two_step_price, "field 'tv_two_step_price'", TextView.class);
        target.cb_with_purchaser = Utils.findRequiredViewAsType(source, R.id.cb_with_purchaser, "field 'cb_with_purchaser'", CheckBox.class);
        target.rgroup_fillin_include_type = Utils.findRequiredViewAsType(source, R.id.rgroup_fillin_include_type, "field 'rgroup_fillin_include_type'", RadioGroup.class);
        target.et_fillin_include_card_number = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_card_number, "field 'et_fillin_include_card_number'", EditText.class);
        target.ll_fillin_include_card_spot = Utils.findRequiredViewAsType(source, R.id.ll_fillin_include_card_spot, "field 'll_fillin_include_card_spot'", LinearLayout.class);
        target.et_fillin_include_buy_user_name = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_buy_user_name, "field 'et_fillin_include_buy_user_name'", EditText.class);
        target.rgroup_fillin_include_buy_user_sex = Utils.findRequiredViewAsType(source, R.id.rgroup_fillin_include_buy_user_sex, "field 'rgroup_fillin_include_buy_user_sex'", RadioGroup.class);
        target.et_fillin_include_buy_user_age = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_buy_user_age, "field 'et_fillin_include_buy_user_age'", EditText.class);
        target.et_fillin_include_buy_user_phone = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_buy_user_phone, "field 'et_fillin_include_buy_user_phone'", EditText.class);
        target.et_fillin_include_buy_user_email = Utils.findRequiredViewAsType(source, R.id.et_fillin_include_buy_user_email, "field 'et_fillin_include_buy_user_email'", EditText.class);
        // The field name differs from its ID: et_first_step_address is bound to
        // R.id.et_include_address, the address field that saveInfo reads.
        target.et_first_step_address = Utils.findRequiredViewAsType(source, R.id.et_include_address, "field 'et_first_step_address'", EditText.class);
        target.btn_first_step_next = Utils.findRequiredViewAsType(source, R.id.btn_first_step_next, "field 'btn_first_step_next'", Button.class);
        target.btn_first_step_previous = Utils.findRequiredViewAsType(source, R.id.btn_first_step_previous, "field 'btn_first_step_previous'", Button.class);
        target.ll_back_to_home = Utils.findRequiredViewAsType(source, R.id.ll_back_to_home, "field 'll_back_to_home'", LinearLayout.class);
        target.layout_fillin_info_two_step = Utils.findRequiredViewAsType(source, R.id.layout_fillin_info_two_step, "field 'layout_fillin_info_two_step'", LinearLayout.class);
        target.tv_top_right_title = Utils.findRequiredViewAsType(source, R.id.tv_top_right_title, "field 'tv_top_right_title'", TextView.class);
        target.tv_fillin_info_title = Utils.findRequiredViewAsType(source, R.id.tv_fillin_info_title, "field 'tv_fillin_info_title'", TextView.class);
        target.ll_email_include = Utils.findRequiredViewAsType(source, R.id.ll_email_include, "field 'll_email_include'", LinearLayout.class);
        target.tv_include_buy_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_include_buy_user_phone, "field 'tv_include_buy_user_phone'", TextView.class);
        target.tv_include_buy_user_phone_flag = Utils.findRequiredViewAsType(source, R.id.tv_include_buy_user_phone_flag, "field 'tv_include_buy_user_phone_flag'", TextView.class);
        target.ll_include_address = Utils.findRequiredViewAsType(source, R.id.ll_include_address, "field 'll_include_address'", LinearLayout.class);
        // Found without a type check, because the field is declared as a plain View.
        target.line_include_address = Utils.findRequiredView(source, R.id.line_include_address, "field 'line_include_address'");
        target.ll_fillin_include_address = Utils.findRequiredViewAsType(source, R.id.ll_fillin_include_address, "field 'll_fillin_include_address'", LinearLayout.class);
    }

    /**
     * Clears the target reference before the fields, so a second call throws IllegalStateException
     * instead of nulling twice; after this, the activity's listeners must not touch these fields.
     */
    @Override
    @CallSuper
    public final void unbind() {
        FillinInfoTwoStepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so adding a binding means adding a
        // line in both places.
        target.tv_two_step_name = null;
        target.tv_two_step_price = null;
        target.cb_with_purchaser = null;
        target.rgroup_fillin_include_type = null;
        target.et_fillin_include_card_number = null;
        target.ll_fillin_include_card_spot = null;
        target.et_fillin_include_buy_user_name = null;
        target.rgroup_fillin_include_buy_user_sex = null;
        target.et_fillin_include_buy_user_age = null;
        target.et_fillin_include_buy_user_phone = null;
        target.et_fillin_include_buy_user_email = null;
        target.et_first_step_address = null;
        target.btn_first_step_next = null;
        target.btn_first_step_previous = null;
        target.ll_back_to_home = null;
        target.layout_fillin_info_two_step = null;
        target.tv_top_right_title = null;
        target.tv_fillin_info_title = null;
        target.ll_email_include = null;
        target.tv_include_buy_user_phone = null;
        target.tv_include_buy_user_phone_flag = null;
        target.ll_include_address = null;
        target.line_include_address = null;
        target.ll_fillin_include_address = null;
    }
}

/*
 * Connects MyInfoActivity's annotated view fields to the inflated layout and later releases them.
 * The constructor looks up each view by id under source and assigns it to the matching field on
 * target, so those fields can be used only after it runs. unbind nulls the same fields and drops
 * target, and a second call throws IllegalStateException.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    public MyInfoActivity target;

    /**
     * Runs on the UI thread. findRequiredViewAsType fails with an exception that uses the quoted
     * field description when the id is missing under source or the view has another type.
     */
    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
        this.target = target;

        target.et_info_user_name = Utils.findRequiredViewAsType(source, R.id.et_info_user_name, "field 'et_info_user_name'", EditText.class);
        target.et_info_phone_number = Utils.findRequiredViewAsType(source, R.id.et_info_phone_number, "field 'et_info_phone_number'", EditText.class);
        target.tv_info_date = Utils.findRequiredViewAsType(source, R.id.tv_info_date, "field 'tv_info_date'", TextView.class);
        target.et_info_email = Utils.findRequiredViewAsType(source, R.id.et_info_email, "field 'et_info_email'", EditText.class);
        target.et_info_address = Utils.findRequiredViewAsType(source, R.id.et_info_address, "field 'et_info_address'", EditText.class);
        target.btn_info_save = Utils.findRequiredViewAsType(source, R.id.btn_info_save, "field 'btn_info_save'", Button.class);
        target.rgroup_info_sex = Utils.findRequiredViewAsType(source, R.id.rgroup_info_sex, "field 'rgroup_info_sex'", RadioGroup.class);
        target.rbtn_info_sex_male = Utils.findRequiredViewAsType(source, R.id.rbtn_info_sex_male, "field 'rbtn_info_sex_male'", RadioButton.class);
        target.rbtn_info_sex_female = Utils.findRequiredViewAsType(source, R.id.rbtn_info_sex_female, "field 'rbtn_info_sex_female'", RadioButton.class);
        target.tv_top_right_title = Utils.findRequiredViewAsType(source, R.id.tv_top_right_title, "field 'tv_top_right_title'", TextView.class);
        target.tv_info_sex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'tv_info_sex'", TextView.class);
        target.iv_info_next = Utils.findRequiredViewAsType(source, R.id.iv_info_next, "field 'iv_info_next'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_info_user_name = null;
        target.et_info_phone_number = null;
        target.tv_info_date = null;
        target.et_info_email = null;
        target.et_info_address = null;
        target.btn_info_save = null;
        target.rgroup_info_sex = null;
        target.rbtn_info_sex_male = null;
        target.rbtn_info_sex_female = null;
        target.tv_top_right_title = null;
        target.tv_info_sex = null;
        target.iv_info_next = null;
    }
}

/*
 * Fills the view fields of a FillinInfoFirstStepActivity from an inflated layout and later clears
 * them. The constructor looks up each view by id inside the given root view with Butter Knife's
 * Utils.findRequiredViewAsType, which fails at once, naming the field, when an id is absent or its
 * view is of another class. unbind() undoes the same set of fields and may succeed only once per
 * binding: the first call drops the target, and any later call throws. A field added to the
 * activity must be added to both the constructor and unbind, or it is either never set or never
 * released.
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

public class FillinInfoFirstStepActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); unbind uses a null here to detect that
     * the fields were already cleared.
     */
    public FillinInfoFirstStepActivity target;

    /**
     * Every lookup searches the passed root view, so the activity's layout must already be
     * inflated into it before this constructor runs.
     */
    @UiThread
    public FillinInfoFirstStepActivity_ViewBinding(FillinInfoFirstStepActivity fillinInfoFirstStepActivity, View view) {
        this.target = fillinInfoFirstStepActivity;
        // The quoted description is only used to build the error message when the view is missing
        // or has the wrong class.
        fillinInfoFirstStepActivity.tv_first_step_name = Utils.findRequiredViewAsType(view, R.id.tv_first_step_name, "field 'tv_first_step_name'", TextView.class);
        fillinInfoFirstStepActivity.tv_first_step_price = Utils.findRequiredViewAsType(view, R.id.tv_first_step_price, "field 'tv_first_step_price'", TextView.class);
        fillinInfoFirstStepActivity.rgroup_fillin_include_type = Utils.findRequiredViewAsType(view, R.id.rgroup_fillin_include_type, "field 'rgroup_fillin_include_type'", RadioGroup.class);
        fillinInfoFirstStepActivity.et_fillin_include_card_number = Utils.findRequiredViewAsType(view, R.id.et_fillin_include_card_number, "field 'et_fillin_include_card_number'", EditText.class);
        // The card spot view is cast to LinearLayout, so the layout element with this id must be a
        // LinearLayout or a subclass of it.
        fillinInfoFirstStepActivity.ll_fillin_include_card_spot = Utils.findRequiredViewAsType(view, R.id.ll_fillin_include_card_spot, "field 'll_fillin_include_card_spot'", LinearLayout.class);
        fillinInfoFirstStepActivity.et_fillin_include_buy_user_name = Utils.findRequiredViewAsType(view, R.id.et_fillin_include_buy_user_name, "field 'et_fillin_include_buy_user_name'", EditText.class);
        fillinInfoFirstStepActivity.rgroup_fillin_include_buy_user_sex = Utils.findRequiredViewAsType(view, R.id.rgroup_fillin_include_buy_user_sex, "field 'rgroup_fillin_include_buy_user_sex'", RadioGroup.class);
        fillinInfoFirstStepActivity.et_fillin_include_buy_user_age = Utils.findRequiredViewAsType(view, R.id.et_fillin_include_buy_user_age, "field 'et_fillin_include_buy_user_age'", EditText.class);
        fillinInfoFirstStepActivity.et_fillin_include_buy_user_phone = Utils.findRequiredViewAsType(view, R.id.et_fillin_include_buy_user_phone, "field 'et_fillin_include_buy_user_phone'", EditText.class);
        fillinInfoFirstStepActivity.et_fillin_include_buy_user_email = Utils.findRequiredViewAsType(view, R.id.et_fillin_include_buy_user_email, "field 'et_fillin_include_buy_user_email'", EditText.class);
        fillinInfoFirstStepActivity.et_first_step_address = Utils.findRequiredViewAsType(view, R.id.et_first_step_address, "field 'et_first_step_address'", EditText.class);
        fillinInfoFirstStepActivity.btn_first_step_next = Utils.findRequiredViewAsType(view, R.id.btn_first_step_next, "field 'btn_first_step_next'", Button.class);
        fillinInfoFirstStepActivity.ll_back_to_home = Utils.findRequiredViewAsType(view, R.id.ll_back_to_home, "field 'll_back_to_home'", LinearLayout.class);
        fillinInfoFirstStepActivity.tv_top_right_title = Utils.findRequiredViewAsType(view, R.id.tv_top_right_title, "field 'tv_top_right_title'", TextView.class);
        fillinInfoFirstStepActivity.tv_fillin_info_title = Utils.findRequiredViewAsType(view, R.id.tv_fillin_info_title, "field 'tv_fillin_info_title'", TextView.class);
    }

    /**
     * Sets every field filled by the constructor back to null so the activity no longer holds its
     * views.
     */
    @Override
    @CallSuper
    public final void unbind() {
        FillinInfoFirstStepActivity fillinInfoFirstStepActivity = this.target;
        if (fillinInfoFirstStepActivity != null) {
            // The target is cleared before the fields, so a second call sees null and reaches the
            // exception instead of clearing again.
            this.target = null;
            fillinInfoFirstStepActivity.tv_first_step_name = null;
            fillinInfoFirstStepActivity.tv_first_step_price = null;
            fillinInfoFirstStepActivity.rgroup_fillin_include_type = null;
            fillinInfoFirstStepActivity.et_fillin_include_card_number = null;
            fillinInfoFirstStepActivity.ll_fillin_include_card_spot = null;
            fillinInfoFirstStepActivity.et_fillin_include_buy_user_name = null;
            fillinInfoFirstStepActivity.rgroup_fillin_include_buy_user_sex = null;
            fillinInfoFirstStepActivity.et_fillin_include_buy_user_age = null;
            fillinInfoFirstStepActivity.et_fillin_include_buy_user_phone = null;
            fillinInfoFirstStepActivity.et_fillin_include_buy_user_email = null;
            fillinInfoFirstStepActivity.et_first_step_address = null;
            fillinInfoFirstStepActivity.btn_first_step_next = null;
            fillinInfoFirstStepActivity.ll_back_to_home = null;
            fillinInfoFirstStepActivity.tv_top_right_title = null;
            fillinInfoFirstStepActivity.tv_fillin_info_title = null;
            return;
        }
        // Reached when unbind() is called twice, or again after a successful call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

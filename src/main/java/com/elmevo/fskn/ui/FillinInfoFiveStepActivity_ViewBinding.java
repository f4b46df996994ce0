/*
 * Fills the nine view fields of a FillinInfoFiveStepActivity from its inflated layout and clears
 * them again, in the same way as the first-step binding. The constructor requires each id to be
 * present and of the cast class, so the attachment grid must be a GridViewForScrollView in the
 * layout. unbind() nulls the same nine fields and may be called only once; a later call throws.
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
import com.elmevo.fskn.view.GridViewForScrollView;

public class FillinInfoFiveStepActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind(); a null value here marks the
     * binding as already released.
     */
    public FillinInfoFiveStepActivity target;

    /**
     * Lookups run against the passed root view on the UI thread, so it must already hold the
     * activity's inflated layout.
     */
    @UiThread
    public FillinInfoFiveStepActivity_ViewBinding(FillinInfoFiveStepActivity fillinInfoFiveStepActivity, View view) {
        this.target = fillinInfoFiveStepActivity;
        fillinInfoFiveStepActivity.tv_five_step_name = Utils.findRequiredViewAsType(view, R.id.tv_five_step_name, "field 'tv_five_step_name'", TextView.class);
        fillinInfoFiveStepActivity.tv_five_step_price = Utils.findRequiredViewAsType(view, R.id.tv_five_step_price, "field 'tv_five_step_price'", TextView.class);
        fillinInfoFiveStepActivity.et_fillin_remarks = Utils.findRequiredViewAsType(view, R.id.et_fillin_remarks, "field 'et_fillin_remarks'", EditText.class);
        // The next and previous buttons reuse the first-step id naming, so the layout for this
        // screen must define ids with these exact names.
        fillinInfoFiveStepActivity.btn_first_step_next = Utils.findRequiredViewAsType(view, R.id.btn_first_step_next, "field 'btn_first_step_next'", Button.class);
        fillinInfoFiveStepActivity.btn_first_step_previous = Utils.findRequiredViewAsType(view, R.id.btn_first_step_previous, "field 'btn_first_step_previous'", Button.class);
        fillinInfoFiveStepActivity.ll_back_to_home = Utils.findRequiredViewAsType(view, R.id.ll_back_to_home, "field 'll_back_to_home'", LinearLayout.class);
        fillinInfoFiveStepActivity.tv_top_right_title = Utils.findRequiredViewAsType(view, R.id.tv_top_right_title, "field 'tv_top_right_title'", TextView.class);
        fillinInfoFiveStepActivity.tv_fillin_info_title = Utils.findRequiredViewAsType(view, R.id.tv_fillin_info_title, "field 'tv_fillin_info_title'", TextView.class);
        // Cast to the custom GridViewForScrollView rather than a plain GridView, matching the
        // field type in the activity.
        fillinInfoFiveStepActivity.gv_attachments = Utils.findRequiredViewAsType(view, R.id.gv_attachments, "field 'gv_attachments'", GridViewForScrollView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        FillinInfoFiveStepActivity fillinInfoFiveStepActivity = this.target;
        if (fillinInfoFiveStepActivity != null) {
            // The target is dropped first, so a repeated call takes the null path below and
            // throws.
            this.target = null;
            fillinInfoFiveStepActivity.tv_five_step_name = null;
            fillinInfoFiveStepActivity.tv_five_step_price = null;
            fillinInfoFiveStepActivity.et_fillin_remarks = null;
            fillinInfoFiveStepActivity.btn_first_step_next = null;
            fillinInfoFiveStepActivity.btn_first_step_previous = null;
            fillinInfoFiveStepActivity.ll_back_to_home = null;
            fillinInfoFiveStepActivity.tv_top_right_title = null;
            fillinInfoFiveStepActivity.tv_fillin_info_title = null;
            fillinInfoFiveStepActivity.gv_attachments = null;
            return;
        }
        // Reached only when unbind() runs a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Fills ChooseTypeActivity's seven bound view fields from a root view and clears them again on
 * unbind. The constructor looks up each id with Butter Knife's findRequiredViewAsType, which fails
 * when a view is missing or has the wrong type. unbind works once: it drops the stored activity
 * and nulls the same seven fields, and a second call throws.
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
import com.elmevo.fskn.view.xrecyclerview.XRecyclerView;

public class ChooseTypeActivity_ViewBinding implements Unbinder {
    @UiThread
    public ChooseTypeActivity_ViewBinding(
            ChooseTypeActivity activity, View source) {
        // The activity is kept so unbind can later reach the same fields.
        this.target = activity;
        // The quoted field description is used only in the error Butter Knife raises if the id is
        // missing or the view has the wrong type.
        activity.choose_type_recy_view =
                Utils.findRequiredViewAsType(
                        source,
                         R.id.choose_type_recy_view,
                        "field 'choose_type_recy_view'",
                        XRecyclerView.class
                );
        activity.tv_service_company =
                Utils.findRequiredViewAsType(
                        source,
                         R.id.tv_service_company,
                        "field 'tv_service_company'",
                        TextView.class
                );
        activity.tv_service_district =
                Utils.findRequiredViewAsType(
                        source,
                         R.id.tv_service_district,
                        "field 'tv_service_district'",
                        TextView.class
                );
        activity.ll_service_district_type =
                Utils.findRequiredViewAsType(
                        source,
                         R.id.ll_service_district_type,
                        "field 'll_service_district_type'",
                        LinearLayout.class
                );
        activity.ll_service_company =
                Utils.findRequiredViewAsType(
                        source,
                         R.id.ll_service_company,
                        "field 'll_service_company'",
                        LinearLayout.class
                );
        activity.btn_first_step_next =
                Utils.findRequiredViewAsType(
                        source,
                         R.id.btn_first_step_next,
                        "field 'btn_first_step_next'",
                        Button.class
                );
        activity.ll_back_to_home =
                Utils.findRequiredViewAsType(
                        source,
                         R.id.ll_back_to_home,
                        "field 'll_back_to_home'",
                        LinearLayout.class
                );
    }

    @CallSuper
    @Override
    public final void unbind() {
        // The target is copied to a local first because the field is cleared before the views are.
        ChooseTypeActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any second unbind call hit the exception above.
            this.target = null;
            activity.choose_type_recy_view = null;
            activity.tv_service_company = null;
            activity.tv_service_district = null;
            activity.ll_service_district_type = null;
            activity.ll_service_company = null;
            activity.btn_first_step_next = null;
            activity.ll_back_to_home = null;
        }
    }

    /**
     * Null after unbind; it is set only by the constructor.
     */
    public ChooseTypeActivity target;
}

/*
 * Connects CustomPageActivity's view fields to a layout. The constructor looks up each view by id
 * under a root, checks its type and stores it on the activity. unbind sets the same ten fields
 * back to null. The binder keeps its target only until unbind, which can succeed once.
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

public class CustomPageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  public CustomPageActivity target;

  @UiThread
  public CustomPageActivity_ViewBinding(CustomPageActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing under source or the view
    // has another type. A layout change therefore fails here rather than later inside the
    // activity.
    target.zipGridView = Utils.findRequiredViewAsType(source, R.id.gv_custom_zip, "field 'zipGridView'", GridViewForScrollView.class);
    target.et_custom_product_price = Utils.findRequiredViewAsType(source, R.id.et_custom_product_price, "field 'et_custom_product_price'", EditText.class);
    target.tv_custom_act_price = Utils.findRequiredViewAsType(source, R.id.tv_custom_act_price, "field 'tv_custom_act_price'", TextView.class);
    target.otherGridView = Utils.findRequiredViewAsType(source, R.id.gv_custom_other, "field 'otherGridView'", GridViewForScrollView.class);
    target.ll_back_to_home = Utils.findRequiredViewAsType(source, R.id.ll_back_to_home, "field 'll_back_to_home'", LinearLayout.class);
    target.btn_first_step_previous = Utils.findRequiredViewAsType(source, R.id.btn_first_step_previous, "field 'btn_first_step_previous'", Button.class);
    target.btn_first_step_next = Utils.findRequiredViewAsType(source, R.id.btn_first_step_next, "field 'btn_first_step_next'", Button.class);
    target.tv_first_step_name = Utils.findRequiredViewAsType(source, R.id.tv_first_step_name, "field 'tv_first_step_name'", TextView.class);
    target.tv_top_right_title = Utils.findRequiredViewAsType(source, R.id.tv_top_right_title, "field 'tv_top_right_title'", TextView.class);
    target.tv_custom_info_title = Utils.findRequiredViewAsType(source, R.id.tv_custom_info_title, "field 'tv_custom_info_title'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    // The target is read and cleared before the fields are nulled, so a second unbind throws
    // instead of running again.
    CustomPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code touching them must not run after
    // unbind.
    target.zipGridView = null;
    target.et_custom_product_price = null;
    target.tv_custom_act_price = null;
    target.otherGridView = null;
    target.ll_back_to_home = null;
    target.btn_first_step_previous = null;
    target.btn_first_step_next = null;
    target.tv_first_step_name = null;
    target.tv_top_right_title = null;
    target.tv_custom_info_title = null;
  }
}

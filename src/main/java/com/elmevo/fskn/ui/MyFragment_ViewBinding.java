/*
 * Connects MyFragment's @BindView fields and @OnClick methods to the inflated layout. The
 * constructor looks up each id in source, stores the view on target, and gives five views a
 * DebouncingOnClickListener that calls the matching target method. ButterKnife's Utils throws if a
 * required view is missing or has the wrong type, so binding fails at once rather than leaving a
 * null field. unbind undoes everything one time: it nulls the target fields, detaches those
 * listeners and drops the views, and a second call throws.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind clears it, and that is how a repeated unbind is detected.
   */
  public MyFragment target;

  /**
   * The five view fields keep the clickable views so unbind can remove their listeners.
   * ll_set_layout and ll_my_info_layout have no field on the fragment and are held only here.
   */
  public View userTypeView;

  public View customerServiceView;

  public View managerLayoutView;

  public View setLayoutView;

  public View myInfoLayoutView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, whether or not it also fills a target
    // field.
    View view;
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.iv_default_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_default_icon, "field 'iv_default_icon'", ImageView.class);
    target.tv_notices_news = Utils.findRequiredViewAsType(source, R.id.tv_notices_news, "field 'tv_notices_news'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_login_by_wechat = Utils.findRequiredViewAsType(source, R.id.iv_login_by_wechat, "field 'iv_login_by_wechat'", ImageView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    // findRequiredView followed by castView is used when the same view needs both a field and a
    // listener. The description names both, so the error text points at each use.
    view = Utils.findRequiredView(source, R.id.tv_user_type, "field 'tv_user_type' and method 'gotoMyInfoActivity'");
    target.tv_user_type = Utils.castView(view, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    userTypeView = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable runs back on
    // the main thread, so a quick double tap goes through gotoMyInfoActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyInfoActivity();
      }
    });
    target.ll_general_user = Utils.findRequiredViewAsType(source, R.id.ll_general_user, "field 'll_general_user'", LinearLayout.class);
    target.ll_my_contract = Utils.findRequiredViewAsType(source, R.id.ll_my_contract, "field 'll_my_contract'", LinearLayout.class);
    target.ll_contract_unprocessed = Utils.findRequiredViewAsType(source, R.id.ll_contract_unprocessed, "field 'll_contract_unprocessed'", LinearLayout.class);
    // ll_customer_service is wired here, not in MyFragment.initView, so its clicks call
    // gotoAboutUsActivity and never reach the onClick switch.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'll_customer_service' and method 'gotoAboutUsActivity'");
    target.ll_customer_service = Utils.castView(view, R.id.ll_customer_service, "field 'll_customer_service'", LinearLayout.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAboutUsActivity();
      }
    });
    target.ll_sales_user_1 = Utils.findRequiredViewAsType(source, R.id.ll_sales_user_1, "field 'll_sales_user_1'", LinearLayout.class);
    target.ll_contract_view = Utils.findRequiredViewAsType(source, R.id.ll_contract_view, "field 'll_contract_view'", LinearLayout.class);
    target.ll_contract_review = Utils.findRequiredViewAsType(source, R.id.ll_contract_review, "field 'll_contract_review'", LinearLayout.class);
    target.ll_business_management = Utils.findRequiredViewAsType(source, R.id.ll_business_management, "field 'll_business_management'", LinearLayout.class);
    target.ll_contract_execution = Utils.findRequiredViewAsType(source, R.id.ll_contract_execution, "field 'll_contract_execution'", LinearLayout.class);
    target.ll_sales_user_2 = Utils.findRequiredViewAsType(source, R.id.ll_sales_user_2, "field 'll_sales_user_2'", LinearLayout.class);
    target.ll_business_report = Utils.findRequiredViewAsType(source, R.id.ll_business_report, "field 'll_business_report'", LinearLayout.class);
    target.ll_about_us_layout = Utils.findRequiredViewAsType(source, R.id.ll_about_us_layout, "field 'll_about_us_layout'", LinearLayout.class);
    target.ll_call_us_layout = Utils.findRequiredViewAsType(source, R.id.ll_call_us_layout, "field 'll_call_us_layout'", LinearLayout.class);
    target.ivManagerBind = Utils.findRequiredViewAsType(source, R.id.iv_manager_bind, "field 'ivManagerBind'", ImageView.class);
    target.tvManagerBind = Utils.findRequiredViewAsType(source, R.id.tv_manager_bind, "field 'tvManagerBind'", TextView.class);
    target.tv_my_contract = Utils.findRequiredViewAsType(source, R.id.tv_my_contract, "field 'tv_my_contract'", TextView.class);
    target.tv_manager_type = Utils.findRequiredViewAsType(source, R.id.tv_manager_type, "field 'tv_manager_type'", TextView.class);
    // The manager row calls onViewClicked, which reads user.data directly. It depends on
    // updateView keeping this row GONE until a user is loaded.
    view = Utils.findRequiredView(source, R.id.ll_manager_layout, "field 'llManagerLayout' and method 'onViewClicked'");
    target.llManagerLayout = Utils.castView(view, R.id.ll_manager_layout, "field 'llManagerLayout'", LinearLayout.class);
    managerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This row and ll_my_info_layout have no target field, so only the listener is set, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_set_layout, "method 'gotoSetActivity'");
    setLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSetActivity();
      }
    });
    // Both this row and tv_user_type call gotoMyInfoActivity.
    view = Utils.findRequiredView(source, R.id.ll_my_info_layout, "method 'gotoMyInfoActivity'");
    myInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMyInfoActivity();
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    MyFragment target = this.target;
    // target is nulled before any other step, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references into the view tree, which keeps
    // the views from outliving it.
    target.iv_user_icon = null;
    target.iv_default_icon = null;
    target.tv_notices_news = null;
    target.tv_user_name = null;
    target.iv_login_by_wechat = null;
    target.tv_phone_number = null;
    target.tv_user_type = null;
    target.ll_general_user = null;
    target.ll_my_contract = null;
    target.ll_contract_unprocessed = null;
    target.ll_customer_service = null;
    target.ll_sales_user_1 = null;
    target.ll_contract_view = null;
    target.ll_contract_review = null;
    target.ll_business_management = null;
    target.ll_contract_execution = null;
    target.ll_sales_user_2 = null;
    target.ll_business_report = null;
    target.ll_about_us_layout = null;
    target.ll_call_us_layout = null;
    target.ivManagerBind = null;
    target.tvManagerBind = null;
    target.tv_my_contract = null;
    target.tv_manager_type = null;
    target.llManagerLayout = null;

    // Removing these listeners stops the views from calling into the fragment after unbind. Each
    // one is then forgotten, so this binding holds no views either.
    userTypeView.setOnClickListener(null);
    userTypeView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    managerLayoutView.setOnClickListener(null);
    managerLayoutView = null;
    setLayoutView.setOnClickListener(null);
    setLayoutView = null;
    myInfoLayoutView.setOnClickListener(null);
    myInfoLayoutView = null;
  }
}

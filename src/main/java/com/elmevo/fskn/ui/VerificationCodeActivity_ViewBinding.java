/*
 * Butter Knife view binding for VerificationCodeActivity. The constructor looks up each required
 * view in source and assigns it to the activity's fields. It also routes clicks on the get-code
 * button, the login button and the terms text to onViewClick. Those three clickable views are kept
 * here as well, so unbind can detach their listeners. unbind clears both the activity's fields and
 * these references, and it may run only once.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;
import com.elmevo.fskn.view.VerificationCodeEditText;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  public VerificationCodeActivity target;

  public View viewGetVerificationCode;

  public View viewLoginInto;

  public View viewTermsOfService;

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws when the id is absent from source, and the quoted text names the field
    // and method in that error.
    target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_verification_code, "field 'bt_get_verification_code' and method 'onViewClick'");
    target.bt_get_verification_code = Utils.castView(view, R.id.bt_get_verification_code, "field 'bt_get_verification_code'", Button.class);
    viewGetVerificationCode = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_into, "field 'bt_login_into' and method 'onViewClick'");
    target.bt_login_into = Utils.castView(view, R.id.bt_login_into, "field 'bt_login_into'", Button.class);
    viewLoginInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The timer label is bound as a field only and gets no click listener.
    target.tv_timer_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_timer_verification_code, "field 'tv_timer_verification_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "field 'tv_terms_of_service' and method 'onViewClick'");
    target.tv_terms_of_service = Utils.castView(view, R.id.tv_terms_of_service, "field 'tv_terms_of_service'", TextView.class);
    viewTermsOfService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    VerificationCodeActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_verification_code = null;
    target.bt_get_verification_code = null;
    target.bt_login_into = null;
    target.tv_timer_verification_code = null;
    target.tv_terms_of_service = null;

    // Removing the listeners drops their captured reference to target, so the activity is no
    // longer held through these views.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewLoginInto.setOnClickListener(null);
    viewLoginInto = null;
    viewTermsOfService.setOnClickListener(null);
    viewTermsOfService = null;
  }
}

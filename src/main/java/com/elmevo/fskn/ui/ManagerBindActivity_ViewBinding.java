/*
 * Wires ManagerBindActivity's layout. It looks up the two text fields and the login button in the
 * given root view, assigns the fields on the activity, and routes button clicks through
 * ClickListener; unbind undoes all of this.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;

public class ManagerBindActivity_ViewBinding implements Unbinder {
    public ManagerBindActivity target;

    public View loginButton;

    @UiThread
    public ManagerBindActivity_ViewBinding(final ManagerBindActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a wrong view type throws, naming the field or method
        // in the message.
        target.etManagerUser = Utils.findRequiredViewAsType(source, R.id.et_manager_user, "field 'etManagerUser'", EditText.class);
        target.etManagerPwd = Utils.findRequiredViewAsType(source, R.id.et_manager_pwd, "field 'etManagerPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_manager_login, "method 'onViewClicked'");
        loginButton = view;
        view.setOnClickListener(new ClickListener(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerBindActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etManagerUser = null;
        target.etManagerPwd = null;

        loginButton.setOnClickListener(null);
        loginButton = null;
    }
}

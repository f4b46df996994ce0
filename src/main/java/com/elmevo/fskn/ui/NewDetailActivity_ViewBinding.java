/*
 * Binds NewDetailActivity's four view fields, a WebView and three other views, to the layout by
 * id, and clears them again on unbind. The fields can be used only after the constructor has run;
 * after unbind they are null.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;

public class NewDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    public NewDetailActivity target;

    /**
     * Each lookup fails with an exception quoting the field name if the id is absent under source
     * or the view is of another type.
     */
    @UiThread
    public NewDetailActivity_ViewBinding(NewDetailActivity target, View source) {
        this.target = target;

        target.tv_new_detail = Utils.findRequiredViewAsType(source, R.id.tv_new_detail, "field 'tv_new_detail'", WebView.class);
        target.tv_new_date = Utils.findRequiredViewAsType(source, R.id.tv_new_date, "field 'tv_new_date'", TextView.class);
        target.tv_new_description = Utils.findRequiredViewAsType(source, R.id.tv_new_description, "field 'tv_new_description'", TextView.class);
        target.iv_new_icon = Utils.findRequiredViewAsType(source, R.id.iv_new_icon, "field 'iv_new_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        NewDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_new_detail = null;
        target.tv_new_date = null;
        target.tv_new_description = null;
        target.iv_new_icon = null;
    }
}

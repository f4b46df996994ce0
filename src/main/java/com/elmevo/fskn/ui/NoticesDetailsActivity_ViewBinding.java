/*
 * Binds the three TextViews of NoticesDetailsActivity to the layout by id and clears them on
 * unbind. The constructor must run before initData reads them.
 */
package com.elmevo.fskn.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmevo.fskn.R;

public class NoticesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a repeated unbind then throws IllegalStateException.
     */
    public NoticesDetailsActivity target;

    /**
     * Each lookup fails with an exception naming the field when its id is missing under source or
     * the view is not a TextView.
     */
    @UiThread
    public NoticesDetailsActivity_ViewBinding(NoticesDetailsActivity target, View source) {
        this.target = target;

        target.tv_notices_details_title = Utils.findRequiredViewAsType(source, R.id.tv_notices_details_title, "field 'tv_notices_details_title'", TextView.class);
        target.tv_notices_details_date = Utils.findRequiredViewAsType(source, R.id.tv_notices_details_date, "field 'tv_notices_details_date'", TextView.class);
        target.tv_notices_details_content = Utils.findRequiredViewAsType(source, R.id.tv_notices_details_content, "field 'tv_notices_details_content'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // The local copy keeps the target reachable after the field is cleared; every field set in
        // the constructor is nulled here.
        NoticesDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_notices_details_title = null;
        target.tv_notices_details_date = null;
        target.tv_notices_details_content = null;
    }
}

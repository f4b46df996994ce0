/*
 * A click listener that finishes the activity it was built with, whatever view it is attached to.
 */
package app.callbacks;

import android.view.View;

import com.elmevo.fskn.ui.BaseActivity;

public final class FinishClickListener implements View.OnClickListener
{
    private final BaseActivity activity;

    public FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

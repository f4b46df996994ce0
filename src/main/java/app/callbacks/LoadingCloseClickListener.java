/*
 * Close-button handler that finishes the loading screen and then runs the supplied CloseListener.
 */
package app.callbacks;

import android.view.View;

import com.elmevo.fskn.ui.LoadingActivity;

import listeners.CloseListener;

public final class LoadingCloseClickListener implements View.OnClickListener {
    public final CloseListener closeAction;
    public final LoadingActivity activity;

    public LoadingCloseClickListener(LoadingActivity activity, CloseListener closeAction) {
        this.activity = activity;
        this.closeAction = closeAction;
    }

    @Override
    public void onClick(View v) {
        // finish only requests that the activity close, so onClose still runs while the activity
        // is finishing.
        activity.finish();
        closeAction.onClose();
    }
}

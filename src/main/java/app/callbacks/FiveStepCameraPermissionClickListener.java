/*
 * Dialog button handler for the fifth-step screen. It clears isPickerStarted and requests storage
 * and camera permission. FiveStepPermissionHandler then receives one result per permission and
 * opens the image picker once both are granted.
 */
package app.callbacks;

import android.Manifest;
import android.content.DialogInterface;

import com.elmevo.fskn.ui.FillinInfoFiveStepActivity;

import permissions.PermissionRequester;

public final class FiveStepCameraPermissionClickListener implements DialogInterface.OnClickListener {
    public final FillinInfoFiveStepActivity activity;

    public FiveStepCameraPermissionClickListener(FillinInfoFiveStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without this reset, a picker opened on an earlier click would stop the handler from
        // opening one again.
        activity.isPickerStarted = false;
        new PermissionRequester(activity)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new FiveStepPermissionHandler(activity));
    }
}

/*
 * Dialog button handler that asks for storage and camera permission together and hands each
 * per-permission result to CameraPermissionCallback, along with the useCamera choice.
 */
package app.callbacks;

import android.Manifest;
import android.content.DialogInterface;

import com.elmevo.fskn.ui.CustomPageActivity;

import permissions.PermissionRequester;

public final class CustomPagePermissionClickListener implements DialogInterface.OnClickListener {
    public final CustomPageActivity activity;
    public final boolean useCamera;

    public CustomPagePermissionClickListener(CustomPageActivity activity, boolean useCamera) {
        this.activity = activity;
        this.useCamera = useCamera;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // isPickerStarted is reset on every click, before the new permission requests are sent.
        activity.isPickerStarted = false;
        new PermissionRequester(activity)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(activity, useCamera));
    }
}

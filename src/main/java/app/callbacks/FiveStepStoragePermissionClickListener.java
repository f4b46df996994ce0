/*
 * Dialog button handler that requests storage permission alone and passes the result to
 * FiveStepFilePickerPermissionHandler, which opens the document picker on a grant. It leaves
 * isPickerStarted untouched, because that handler never reads the flag.
 */
package app.callbacks;

import android.Manifest;
import android.content.DialogInterface;

import com.elmevo.fskn.ui.FillinInfoFiveStepActivity;

import permissions.PermissionRequester;

public final class FiveStepStoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final FillinInfoFiveStepActivity activity;

    public FiveStepStoragePermissionClickListener(FillinInfoFiveStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PermissionRequester(activity)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new FiveStepFilePickerPermissionHandler(activity));
    }
}

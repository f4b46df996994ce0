/*
 * Handles each permission result for the custom page screen. It records camera and storage grants
 * in flags on the activity and opens an image picker once both are held. The callback writes
 * isCameraGranted, isStorageGranted and isPickerStarted directly on the activity, so those fields
 * carry state from one call to the next. The activity's contractFilePaths or otherFilePaths list
 * is handed to the picker as the current selection. A denial clears the matching flag and shows a
 * toast, chosen by whether the system may still ask again.
 */
package app.callbacks;

import android.Manifest;
import android.text.TextUtils;

import com.elmevo.fskn.R;
import com.elmevo.fskn.ui.CustomPageActivity;

import filepicker.FilePickerBuilder;
import filepicker.FilePickerConfig;
import io.reactivex.functions.Consumer;
import app.network.ToastUtils;
import permissions.PermissionResult;

public final class CameraPermissionCallback implements Consumer {
    /**
     * Receives every flag update and serves as the context for the picker and the toasts.
     */
    public final CustomPageActivity activity;
    /**
     * Set at construction, so one instance always opens the same picker variant.
     */
    public final boolean pickImage;

    public CameraPermissionCallback(CustomPageActivity activity, boolean pickImage) {
        this.activity = activity;
        this.pickImage = pickImage;
    }

    @Override
    public final void accept(Object it) throws Exception {
        // Each emitted item is cast to PermissionResult; any other type throws ClassCastException.
        PermissionResult result = (PermissionResult) it;
        // Each grant sets its own flag: isCameraGranted tracks CAMERA and isStorageGranted tracks
        // WRITE_EXTERNAL_STORAGE. The picker opens only after both have arrived.
        if (result.granted) {
            if (TextUtils.equals(result.name, Manifest.permission.CAMERA)) {
                activity.isCameraGranted = true;
            } else if (TextUtils.equals(result.name, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                activity.isStorageGranted = true;
            }
            // isPickerStarted ensures the picker starts at most once, even though this runs
            // once per granted permission.
            if (activity.isStorageGranted && activity.isCameraGranted && !activity.isPickerStarted) {
                activity.isPickerStarted = true;
                // pickImage picks one image, the contract, started for result with request code 233;
                // otherwise up to 9 images are picked with the default call.
                if (pickImage) {
                    FilePickerBuilder builder = new FilePickerBuilder();
                    builder.setMaxCount(1);
                    builder.setSelectedFiles(activity.contractFilePaths);
                    FilePickerConfig.theme = R.style.PickFileAppTheme;
                    // Puts the media picker type into the builder's bundle before the start call.
                    builder.bundle.putInt(FilePickerBuilder.EXTRA_PICKER_TYPE, FilePickerBuilder.MEDIA_PICKER);
                    // Request code 233 identifies this pick when the result comes back to the
                    // activity.
                    builder.startFilePickerForResult(activity, 233);
                } else {
                    FilePickerBuilder builder = new FilePickerBuilder();
                    builder.setMaxCount(9);
                    builder.setSelectedFiles(activity.otherFilePaths);
                    FilePickerConfig.theme = R.style.PickFileAppTheme;
                    builder.startImagePicker(activity);
                }
            }
        } else {
            // Both denial branches clear the flag in the same way and differ only in the toast. A
            // true shouldShowRationale means the user can still be asked again. False after a
            // denial means the system will not show the dialog again, so the second toast sends
            // the user to the app settings.
            if (result.shouldShowRationale) {
                if (TextUtils.equals(result.name, Manifest.permission.CAMERA)) {
                    activity.isCameraGranted = false;
                } else if (TextUtils.equals(result.name, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.isStorageGranted = false;
                }
                ToastUtils.show(activity, "拒绝权限，等待下次询问哦");
            } else {
                if (TextUtils.equals(result.name, Manifest.permission.CAMERA)) {
                    activity.isCameraGranted = false;
                } else if (TextUtils.equals(result.name, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.isStorageGranted = false;
                }
                ToastUtils.show(activity, "拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
            }
        }
    }
}

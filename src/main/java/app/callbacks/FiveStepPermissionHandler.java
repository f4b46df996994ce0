/*
 * Collects the results of a combined storage and camera request into two flags on the activity,
 * and opens the image picker only when both flags are set. Results arrive one at a time: the first
 * grant just records its flag, and the second finds both true and launches the picker.
 * isPickerStarted, which the click listener clears before each request, stops a repeated grant
 * from opening a second picker.
 */
package app.callbacks;

import android.Manifest;
import android.text.TextUtils;

import com.elmevo.fskn.R;
import com.elmevo.fskn.ui.FillinInfoFiveStepActivity;

import app.network.ToastUtils;
import filepicker.FilePickerBuilder;
import filepicker.FilePickerConfig;
import io.reactivex.functions.Consumer;
import permissions.PermissionResult;

public final class FiveStepPermissionHandler implements Consumer {

    public final FillinInfoFiveStepActivity activity;

    public FiveStepPermissionHandler(FillinInfoFiveStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer argument is cast here, so any other type throws.
        PermissionResult permissionResult = (PermissionResult) o;
        if (permissionResult.granted) {
            // A granted permission other than camera or storage sets no flag.
            if (TextUtils.equals(permissionResult.name, Manifest.permission.CAMERA)) {
                activity.isCameraGranted = true;
            } else if (TextUtils.equals(permissionResult.name, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                activity.isStorageGranted = true;
            }

            // open the picker once both permissions are granted, and only once
            if (activity.isStorageGranted && activity.isCameraGranted && !activity.isPickerStarted) {
                // The flag is set before the picker is built, so any later result in the same
                // round sees it and skips the launch.
                activity.isPickerStarted = true;
                FilePickerBuilder builder = new FilePickerBuilder();
                builder.setMaxCount(9);
                builder.setSelectedFiles(activity.attachmentPaths);
                FilePickerConfig.theme = R.style.PickFileAppTheme;
                builder.startImagePicker(activity);
            }
        } else if (permissionResult.shouldShowRationale) {
            // A denial clears only the matching flag, so a later grant of the other permission
            // alone cannot open the picker.
            if (TextUtils.equals(permissionResult.name, Manifest.permission.CAMERA)) {
                activity.isCameraGranted = false;
            } else if (TextUtils.equals(permissionResult.name, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                activity.isStorageGranted = false;
            }
            ToastUtils.show(activity, "拒绝权限，等待下次询问哦");
        } else {
            // Permanent denial: the flag is cleared the same way, but the toast directs the user
            // to the app settings.
            if (TextUtils.equals(permissionResult.name, Manifest.permission.CAMERA)) {
                activity.isCameraGranted = false;
            } else if (TextUtils.equals(permissionResult.name, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                activity.isStorageGranted = false;
            }
            ToastUtils.show(activity, "拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
        }
    }
}

/*
 * Dialog button handler on the offline-payment screen that opens an image picker for up to nine
 * items. It sets only the theme in the static config, so the title and other fields keep whatever
 * the last picker wrote.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.elmevo.fskn.R;
import com.elmevo.fskn.ui.OfflinePayActivity;

import filepicker.FilePickerBuilder;
import filepicker.FilePickerConfig;

public final class OfflinePayImagePicker implements DialogInterface.OnClickListener {
    public final OfflinePayActivity activity;

    public OfflinePayImagePicker(OfflinePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FilePickerBuilder builder = new FilePickerBuilder();
        builder.setMaxCount(9);
        // Shares selectedFiles with the document picker, so images and files count toward the same
        // list.
        builder.setSelectedFiles(activity.selectedFiles);
        FilePickerConfig.theme = R.style.PickFileAppTheme;
        builder.startImagePicker(activity);
    }
}

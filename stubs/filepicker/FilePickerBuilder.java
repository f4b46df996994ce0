// Replacement for the file picker library's builder (droidninja FilePickerBuilder, not served
// here): starts FilePickerActivity, which answers the ticked paths as "SELECTED_PHOTOS" (images)
// or "SELECTED_DOCS" (documents).
package filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class FilePickerBuilder {
    public static final String EXTRA_PICKER_TYPE = "EXTRA_PICKER_TYPE";
    public static final int MEDIA_PICKER = 17;
    public static final int DOC_PICKER = 18;
    /** The request code of startImagePicker and startFilePicker. */
    public static final int REQUEST_CODE = 1024;

    /** The picker's options; EXTRA_PICKER_TYPE chooses images (17, the default) or documents (18). */
    public final Bundle bundle = new Bundle();
    private final ArrayList<String> fileTypes = new ArrayList<>();

    public void setMaxCount(int maxCount) {
        bundle.putInt(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
    }

    /** Paths picked before: shown ticked, kept in the answer, and counted toward the maximum. */
    public void setSelectedFiles(ArrayList<String> paths) {
        bundle.putStringArrayList(FilePickerActivity.EXTRA_SELECTED, paths);
    }

    /** Adds document extensions ("pdf" or ".pdf") under a title. */
    public void addFileTypes(String title, String[] extensions) {
        // The title is ignored in this stub, while the library shows each set of types under its
        // title.
        for (String extension : extensions) {
            fileTypes.add(extension.startsWith(".") ? extension.substring(1) : extension);
        }
    }

    public void startImagePicker(Activity activity) {
        bundle.putInt(EXTRA_PICKER_TYPE, MEDIA_PICKER);
        startFilePickerForResult(activity, REQUEST_CODE);
    }

    public void startFilePicker(Activity activity) {
        bundle.putInt(EXTRA_PICKER_TYPE, DOC_PICKER);
        startFilePickerForResult(activity, REQUEST_CODE);
    }

    /** Starts the picker of the type in the bundle. */
    public void startFilePickerForResult(Activity activity, int requestCode) {
        bundle.putStringArrayList(FilePickerActivity.EXTRA_FILE_TYPES, fileTypes);
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class).putExtras(bundle),
                requestCode);
    }
}

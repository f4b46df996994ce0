/*
 * Dialog button handler with two paths, chosen by pickFile. When pickFile is true, it opens a
 * document picker for a single file, preselected with contractFilePaths and filtered to zip, PDF,
 * text and office types, and launches it for a result. When pickFile is false, it only requests
 * storage permission and leaves the next step to FilePickCallback.
 */
package app.callbacks;

import android.Manifest;
import android.content.DialogInterface;

import com.elmevo.fskn.R;
import com.elmevo.fskn.ui.CustomPageActivity;

import filepicker.FilePickerBuilder;
import filepicker.FilePickerConfig;
import permissions.PermissionRequester;
import pickeroptions.FilePickerMode;

public final class CustomPageStorageClickListener implements DialogInterface.OnClickListener {
    public final CustomPageActivity activity;
    public final boolean pickFile;

    public CustomPageStorageClickListener(CustomPageActivity activity, boolean pickFile) {
        this.activity = activity;
        this.pickFile = pickFile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (pickFile) {
            String[] zip = {".zip"};
            String[] docs = {"doc", "docx", "dot", "dotx"};
            String[] xls = {"xls", "xlsx"};
            String[] ppts = {"ppt", "pptx"};
            String[] txt = {"txt"};
            String[] pdf = {".pdf"};
            FilePickerBuilder builder = new FilePickerBuilder();
            // At most one file can be chosen, even though allowMultiple is set further down.
            builder.setMaxCount(1);
            builder.setSelectedFiles(activity.contractFilePaths);
            // FilePickerConfig fields are static, so the theme, title and mode set here stay in
            // effect for any later picker until something reassigns them.
            FilePickerConfig.theme = R.style.PickFileAppTheme;
            FilePickerConfig.title = "选择文件";
            builder.addFileTypes("ZIP", zip);
            builder.addFileTypes("PDF", pdf);
            builder.addFileTypes("TXT", txt);
            builder.addFileTypes("DOC", docs);
            builder.addFileTypes("PPT", ppts);
            builder.addFileTypes("XLS", xls);
            FilePickerConfig.allowMultiple = true;
            FilePickerConfig.showFolderView = false;
            FilePickerConfig.mode = FilePickerMode.name;
            // Marks the bundle as a document picker rather than an image picker before launch.
            builder.bundle.putInt(FilePickerBuilder.EXTRA_PICKER_TYPE, FilePickerBuilder.DOC_PICKER);
            // The activity's result handler must check request code 234 to receive the chosen
            // file.
            builder.startFilePickerForResult(activity, 234);
        } else {
            // Storage permission result is handled by FilePickCallback, one
            // result per requested permission.
            new PermissionRequester(activity)
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new FilePickCallback(activity));
        }
    }
}

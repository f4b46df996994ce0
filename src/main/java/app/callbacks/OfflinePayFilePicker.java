/*
 * Dialog button handler on the offline-payment screen that opens a document picker for up to nine
 * files. The picker is filtered to office, text and PDF types, with the activity's selectedFiles
 * preselected. Before launch it writes the theme, title and mode into the static FilePickerConfig,
 * so those settings apply here and stay in effect for later pickers until reassigned.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.elmevo.fskn.R;
import com.elmevo.fskn.ui.OfflinePayActivity;

import filepicker.FilePickerBuilder;
import filepicker.FilePickerConfig;
import pickeroptions.FilePickerMode;

public final class OfflinePayFilePicker implements DialogInterface.OnClickListener {
    public final OfflinePayActivity activity;

    public OfflinePayFilePicker(OfflinePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] docs = {"doc", "docx", "dot", "dotx"};
        String[] xls = {"xls", "xlsx"};
        String[] ppts = {"ppt", "pptx"};
        String[] txt = {"txt"};
        // No zip group is registered here, unlike in the other document pickers.
        String[] pdf = {"pdf"};
        FilePickerBuilder builder = new FilePickerBuilder();
        builder.setMaxCount(9);
        builder.setSelectedFiles(activity.selectedFiles);
        FilePickerConfig.theme = R.style.PickFileAppTheme;
        FilePickerConfig.title = "选择文件";
        builder.addFileTypes("DOC", docs);
        builder.addFileTypes("PPT", ppts);
        builder.addFileTypes("XLS", xls);
        builder.addFileTypes("TXT", txt);
        builder.addFileTypes("PDF", pdf);
        FilePickerConfig.allowMultiple = true;
        FilePickerConfig.showFolderView = false;
        FilePickerConfig.mode = FilePickerMode.name;
        builder.startFilePicker(activity);
    }
}

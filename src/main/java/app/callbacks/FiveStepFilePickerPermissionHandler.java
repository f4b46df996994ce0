/*
 * Receives the storage-permission result for the fifth-step screen. On a grant, it opens a
 * document picker for up to nine files, preselected with attachmentPaths and filtered to office,
 * text, PDF and zip types. On a denial, it shows one of two toasts, depending on whether the
 * system will ask again.
 */
package app.callbacks;

import com.elmevo.fskn.R;
import com.elmevo.fskn.ui.FillinInfoFiveStepActivity;

import app.network.ToastUtils;
import filepicker.FilePickerBuilder;
import filepicker.FilePickerConfig;
import io.reactivex.functions.Consumer;
import permissions.PermissionResult;
import pickeroptions.FilePickerMode;

public final class FiveStepFilePickerPermissionHandler implements Consumer {

    public final FillinInfoFiveStepActivity activity;

    public FiveStepFilePickerPermissionHandler(FillinInfoFiveStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer passes Object, so any emitted value other than a PermissionResult
        // throws ClassCastException here.
        PermissionResult permissionResult = (PermissionResult) o;
        if (permissionResult.granted) {
            String[] DOCUMENT_DOCS = {"doc", "docx", "dot", "dotx"};
            String[] DOCUMENT_XLS = {"xls", "xlsx"};
            String[] DOCUMENT_PPTS = {"ppt", "pptx"};
            String[] TXT_DOC = {"txt"};
            String[] PDF_DOC = {".pdf"};
            String[] ZIP = {".zip"};
            FilePickerBuilder builder = new FilePickerBuilder();
            builder.setMaxCount(9);
            builder.setSelectedFiles(activity.attachmentPaths);
            // These static settings carry over to any later picker until something reassigns them.
            FilePickerConfig.theme = R.style.PickFileAppTheme;
            FilePickerConfig.title = "选择文件";
            builder.addFileTypes("DOC", DOCUMENT_DOCS);
            builder.addFileTypes("PPT", DOCUMENT_PPTS);
            builder.addFileTypes("XLS", DOCUMENT_XLS);
            builder.addFileTypes("TXT", TXT_DOC);
            builder.addFileTypes("PDF", PDF_DOC);
            builder.addFileTypes("zip", ZIP);
            FilePickerConfig.allowMultiple = true;
            FilePickerConfig.showFolderView = false;
            FilePickerConfig.mode = FilePickerMode.name;
            // This picker is started without a request code, unlike the custom-page picker, which
            // uses 234.
            builder.startFilePicker(activity);
        } else if (permissionResult.shouldShowRationale) {
            ToastUtils.show(activity, "拒绝权限，等待下次询问哦");
        } else {
            ToastUtils.show(activity, "拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
        }
    }
}

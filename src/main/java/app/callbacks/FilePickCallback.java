/*
 * Serves the custom page screen in two roles. As a permission consumer, it opens a document picker
 * once access is granted. As a Retrofit callback, it handles the result of submitting the page.
 * The picker allows up to nine files and starts from activity.otherFilePaths as the current
 * selection. It is configured through static FilePickerConfig fields, which stay set for any later
 * picker in the process. The submit callback always dismisses the loading indicator, and on
 * success it returns RESULT_OK and closes the screen.
 */
package app.callbacks;

import android.app.Activity;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.SaveProduceBean;
import com.elmevo.fskn.ui.CustomPageActivity;

import java.net.HttpURLConnection;

import filepicker.FilePickerBuilder;
import filepicker.FilePickerConfig;
import io.reactivex.functions.Consumer;
import app.network.ToastUtils;
import permissions.PermissionResult;
import pickeroptions.FilePickerMode;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final public class FilePickCallback implements Consumer, Callback {
    public final CustomPageActivity activity;

    public FilePickCallback(CustomPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object it) throws Exception {
        PermissionResult result = (PermissionResult) it;
        if (result.granted) {

            // Five extension groups, each registered under its own label, define which files the
            // picker lists.
            final String[] docs = {"doc", "docx", "dot", "dotx"};
            final String[] excels = new String[]{"xls", "xlsx"};
            String[] ppts = new String[]{"ppt", "pptx"};
            final String[] txts = new String[]{"txt"};
            final String[] pdfs = new String[]{".pdf"};

            FilePickerBuilder builder = new FilePickerBuilder();
            builder.setMaxCount(9);
            builder.setSelectedFiles(activity.otherFilePaths);
            FilePickerConfig.theme = R.style.PickFileAppTheme;
            FilePickerConfig.title = "选择文件";
            builder.addFileTypes("DOC", docs);
            builder.addFileTypes("PPT", ppts);
            builder.addFileTypes("XLS", excels);
            builder.addFileTypes("TXT", txts);
            builder.addFileTypes("PDF", pdfs);
            // These static settings are assigned before startFilePicker so the picker started here
            // sees them.
            FilePickerConfig.allowMultiple = true;
            FilePickerConfig.showFolderView = false;
            FilePickerConfig.mode = FilePickerMode.name;
            builder.startFilePicker(activity);
        } else {
            // A denial only shows a toast, worded by whether the system may ask again; no state is
            // recorded.
            if (result.shouldShowRationale) {
                ToastUtils.show(activity, "拒绝权限，等待下次询问哦");
            } else {
                ToastUtils.show(activity, "拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        activity.dismissLoading();
        ToastUtils.show(activity, "提交失败");
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A 401 skips both toasts and only dismisses the loading indicator below.
        if (response.code() != HttpURLConnection.HTTP_UNAUTHORIZED) {
            if (response.body() != null && ((SaveProduceBean) response.body()).code == HttpURLConnection.HTTP_OK) {
                // RESULT_OK tells the calling screen that the submission succeeded.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                ToastUtils.show(activity, "提交成功");
            } else
                ToastUtils.show(activity, "提交失败");
        }
        activity.dismissLoading();
    }
}

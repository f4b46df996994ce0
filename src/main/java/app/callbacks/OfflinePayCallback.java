/*
 * Handles both a permission result and the offline payment submission for the offline pay screen.
 * A grant opens a dialog that lets the user choose between an image picker and a file picker, each
 * a separate click listener bound to the activity. A denial only shows a toast. A successful
 * submission posts "success" on the default EventBus, returns a result and closes the screen.
 */
package app.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.elmevo.fskn.bean.DelContractResult;
import com.elmevo.fskn.ui.OfflinePayActivity;

import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;
import app.network.ToastUtils;
import permissions.PermissionResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final public class OfflinePayCallback implements Consumer, Callback {
    public final OfflinePayActivity activity;

    public OfflinePayCallback(OfflinePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object it) throws Exception {
        PermissionResult result = (PermissionResult) it;
        if (result.granted) {
            new AlertDialog.Builder(activity).setTitle("温馨提示")
                    .setMessage("选择文件类型")
                    .setPositiveButton("选择图片", new OfflinePayImagePicker(activity))
                    .setNegativeButton("选择文件", new OfflinePayFilePicker(activity)).show();
        } else {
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
        // Shows the throwable's own message text as the toast.
        ToastUtils.show(activity, t.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A 401 shows no toast and only dismisses the loading indicator.
        if (response.code() != HttpURLConnection.HTTP_UNAUTHORIZED) {
            if (response.body() != null && ((DelContractResult) response.body()).code == HttpURLConnection.HTTP_OK) {
                EventBus.getDefault().post("success");
                // -1 is the value of Activity.RESULT_OK.
                activity.setResult(-1);
                activity.finish();
                ToastUtils.show(activity, ((DelContractResult) response.body()).message);
            } else
                ToastUtils.show(activity, response.message());
        }
        activity.dismissLoading();
    }
}

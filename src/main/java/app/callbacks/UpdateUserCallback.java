package app.callbacks;

import com.elmevo.fskn.bean.UpdateUserResultBean;
import com.elmevo.fskn.ui.MyInfoActivity;

import app.network.ToastUtils;
import events.TokenEvent;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the profile update result; the token is sent in a TokenEvent on success.
 */
public final class UpdateUserCallback implements Callback<UpdateUserResultBean
        >
{
    private final MyInfoActivity activity;
    private final String token;

    public UpdateUserCallback(MyInfoActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onResponse(Call<UpdateUserResultBean> call, Response<UpdateUserResultBean> response) {
        // A 401 closes the screen without a toast.
        if (response.code() == 401) {
            activity.finish();
            return;
        }
        // Any other error status has no body and takes the failure branch.
        if (response.body() != null && response.body().code == 200) {
            TokenEvent tokenEvent = new TokenEvent();
            tokenEvent.token = token;
            // The event is posted before the screen closes so listeners receive the token.
            EventBus.getDefault().post(tokenEvent);
            // data is shown directly as the toast text.
            ToastUtils.show(activity, response.body().data);
            activity.finish();
        } else {
            ToastUtils.show(activity, "更新失败，请稍后重试");
        }
    }

    @Override
    public void onFailure(Call<UpdateUserResultBean> call, Throwable t) {
        ToastUtils.show(activity,t.getMessage());
    }
}

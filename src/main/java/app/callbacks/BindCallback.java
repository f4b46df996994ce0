package app.callbacks;

import android.text.TextUtils;

import com.elmevo.fskn.bean.BindResultBean;
import com.elmevo.fskn.ui.ManagerBindActivity;

import org.greenrobot.eventbus.EventBus;

import app.network.ToastUtils;
import events.TokenEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The business-account bind answer: the server's message is shown; on success a TokenEvent with the
 * signed-in token makes the profile tab fetch the user again, and the screen closes.
 */
public final class BindCallback implements Callback<BindResultBean> {
    private final ManagerBindActivity activity;
    private final String token;

    public BindCallback(ManagerBindActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onResponse(Call<BindResultBean> call, Response<BindResultBean> response) {
        // Loading is dismissed on every path; a null body then ends with no message.
        activity.dismissLoading();
        if (response.body() != null) {
            ToastUtils.show(activity, response.body().message);
            // TextUtils.equals accepts a null status, which counts as failure and keeps the screen
            // open.
            if (TextUtils.equals("success", response.body().status)) {
                TokenEvent tokenEvent = new TokenEvent();
                // The token sent is the one given to the constructor, not one from the response.
                tokenEvent.token = token;
                EventBus.getDefault().post(tokenEvent);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Call<BindResultBean> call, Throwable t) {
        activity.dismissLoading();
        ToastUtils.show(activity, t.getLocalizedMessage());
    }
}

/*
 * Handles the result of a bind request for the fragment. The loading indicator is dismissed first
 * on every path. A 401 status then returns silently. Otherwise the server message is shown as a
 * toast, and a "success" status posts a TokenEvent with the fragment's current token on the
 * default EventBus.
 */
package app.callbacks;

import android.text.TextUtils;

import com.elmevo.fskn.bean.BindResultBean;
import com.elmevo.fskn.ui.MyFragment;

import app.network.ToastUtils;
import events.TokenEvent;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BindResultCallback implements Callback<BindResultBean>
{
    private final MyFragment fragment;

    public BindResultCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BindResultBean> call, Response<BindResultBean> response) {
        fragment.dismissLoading();
        if (response.code() == 401) {
            return;
        }
        if (response.body() != null) {
            ToastUtils.show(fragment.activity, response.body().message);
            // TextUtils.equals accepts nulls, so a missing status skips the event instead of
            // throwing.
            if (TextUtils.equals("success",response.body().status)){
                TokenEvent tokenEvent = new TokenEvent();
                tokenEvent.token = fragment.token;
                EventBus.getDefault().post(tokenEvent);
            }
        }
    }

    @Override
    public void onFailure(Call<BindResultBean> call, Throwable t) {
        fragment.dismissLoading();
        ToastUtils.show(fragment.activity, t.getLocalizedMessage());
    }
}

/*
 * Refreshes the signed-in user for the fragment. A 401 with a body clears the stored token and
 * user in PrefsStore and on the fragment. A 200 body stores the user, updates the view and posts
 * the UserBean on the default EventBus. Other responses and transport failures change nothing.
 */
package app.callbacks;

import com.elmevo.fskn.bean.UserBean;
import com.elmevo.fskn.ui.MyFragment;

import app.network.PrefsStore;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserFetchCallback implements Callback<UserBean
        >
{
    private final MyFragment fragment;

    public UserFetchCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UserBean> call, Response<UserBean> response) {
        if (response.body() != null && response.code() == 401){
            //过期
            PrefsStore.putValue("Token","");
            PrefsStore.putValue("USER","");
            // Token and user are cleared on the fragment as well as in storage, so the two stay in
            // agreement.
            fragment.user = null;
            fragment.token = "";
        }else if (response.body() != null && response.body().code == 200){
            //成功返回user信息
            fragment.user = response.body();
            // Stored before updateView, so the saved copy and the displayed user are the same
            // object.
            PrefsStore.putValue("USER",fragment.user);
            fragment.updateView();
            // Posts the fresh user on the event bus after the view is updated.
            EventBus.getDefault().post(fragment.user);
        }
    }

    @Override
    public void onFailure(Call<UserBean> call, Throwable t) {
    }
}

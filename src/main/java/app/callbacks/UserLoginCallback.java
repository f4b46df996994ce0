/*
 * Refreshes the signed-in user for the contract fragment. A 200 body is stored in preferences
 * under "USER" and on the fragment, and it sets the fragment's sales flag. A 401 with a body
 * clears the stored token and user, both in preferences and on the fragment. Failures are ignored.
 */
package app.callbacks;

import com.elmevo.fskn.bean.UserBean;
import com.elmevo.fskn.ui.ContractFragment;

import app.network.PrefsStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserLoginCallback implements Callback<UserBean> {

    public final ContractFragment fragment;

    public UserLoginCallback(ContractFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onFailure(Call<UserBean> call, Throwable e) {
    }

    @Override
    public final void onResponse(Call<UserBean> call, Response<UserBean> response) {
        if (response.body() != null && response.code() == 401) {
            PrefsStore.putValue("Token", "");
            PrefsStore.putValue("USER", "");
            fragment.token = "";
            fragment.userBean = null;
            return;
        }
        // Non-200 codes leave the stored user and the fragment untouched.
        if (response.body() != null && response.body().code == 200) {
            fragment.userBean = response.body();
            PrefsStore.putValue("USER", fragment.userBean);
            fragment.setIsSales(fragment.userBean.data.is_sales);
        }

    }
}

/*
 * Second step of the WeChat login chain. It wraps the fetched WeChat user info in a WXUserAuth and
 * sends it to the server's WeChat OAuth endpoint. LoginCallback gets the same info, so it can post
 * it when no matching account exists. A null body or a failure toasts, dismisses loading and
 * finishes the activity.
 */
package app.wxlogin;

import com.elmevo.fskn.bean.LoginResultBean;
import com.elmevo.fskn.bean.WXUserAuth;
import com.elmevo.fskn.bean.WXUserInfo;
import com.elmevo.fskn.wxapi.WXEntryActivity;

import app.network.ApiClient;
import app.network.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback<WXUserInfo> {
  private final WXEntryActivity activity;

  public UserInfoCallback(WXEntryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Call<WXUserInfo> call, Response<WXUserInfo> response) {
    if (response.body() != null) {
      WXUserInfo info = response.body();
      WXUserAuth auth = new WXUserAuth();
      auth.user_info = info;
      Call<LoginResultBean> loginCall =
          ApiClient.getInstance().createService().wechatOauth(auth);
      // As in the token step, apiCall is moved to the newest pending request before it is
      // enqueued.
      activity.apiCall = loginCall;
      loginCall.enqueue(new LoginCallback(activity, info));
    } else {
      ToastUtils.show(activity, "登录失败");
      activity.dismissLoading();
      // 结束当前界面
      activity.finish();
    }
  }

  @Override
  public final void onFailure(Call<WXUserInfo> call, Throwable t) {
    ToastUtils.show(activity, t.getMessage());
    activity.dismissLoading();
    // 结束当前界面
    activity.finish();
  }
}

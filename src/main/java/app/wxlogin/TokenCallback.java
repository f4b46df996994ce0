/*
 * First step of the WeChat login chain. It handles the token reply, builds an access_token/openid
 * query for the WeChat user info and hands the result to UserInfoCallback. It stores the new
 * request in activity.apiCall, so the field always holds the call now in flight. A null body or a
 * network failure ends the chain with a toast, dismisses the loading indicator and finishes the
 * activity.
 */
package app.wxlogin;

import com.elmevo.fskn.bean.WXUserInfo;
import com.elmevo.fskn.bean.WxloginTokenBean;
import com.elmevo.fskn.wxapi.WXEntryActivity;

import app.network.ApiClient;
import app.network.ToastUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TokenCallback implements Callback<WxloginTokenBean> {
  private final WXEntryActivity activity;

  public TokenCallback(WXEntryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Call<WxloginTokenBean> call, Response<WxloginTokenBean> response) {
    // Retrofit gives a null body for non-2xx responses, so those land in the failure branch.
    if (response.body() != null) {
      // 微信登录成功并获取到token
      WxloginTokenBean bean = response.body();
      HashMap<String, String> params = new HashMap<>();
      params.put("access_token", bean.access_token);
      params.put("openid", bean.openid);
      Call<WXUserInfo> userInfoCall =
          ApiClient.getInstance().createService().getWxUserInfo(params);
      // Replaces the finished token call, so the activity refers to the request still pending.
      activity.apiCall = userInfoCall;
      userInfoCall.enqueue(new UserInfoCallback(activity));
    } else {
      activity.dismissLoading();
      ToastUtils.show(activity, "登录失败");
      // 结束当前界面
      activity.finish();
    }
  }

  @Override
  public final void onFailure(Call<WxloginTokenBean> call, Throwable t) {
    activity.dismissLoading();
    ToastUtils.show(activity, t.getMessage());
    // 结束当前界面
    activity.finish();
  }
}

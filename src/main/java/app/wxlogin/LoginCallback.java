/*
 * Handles the reply to the last request of the WeChat login chain, the server-side login built
 * from the WeChat user info. A "success" status posts the token on EventBus and saves it in
 * preferences. An "error" status, or a body that is not JSON, posts the WeChat user info on
 * EventBus with a prompt to register. Every path dismisses the loading indicator and finishes the
 * activity.
 */
package app.wxlogin;

import android.text.TextUtils;

import com.elmevo.fskn.bean.LoginResultBean;
import com.elmevo.fskn.bean.WXUserInfo;
import com.elmevo.fskn.wxapi.WXEntryActivity;

import events.TokenEvent;
import app.network.PrefsStore;
import app.network.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<LoginResultBean> {
  private final WXEntryActivity activity;
  private final WXUserInfo userInfo;

  public LoginCallback(WXEntryActivity activity, WXUserInfo userInfo) {
    this.activity = activity;
    this.userInfo = userInfo;
  }

  @Override
  public final void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
    activity.dismissLoading();
    // A 400 gets a toast; a null body or any other code falls through with no message.
    if (response.code() == 400) {
      ToastUtils.show(activity, "登陆失败");
    } else if (response.body() != null && response.body().code == 200) {
      // A status other than "success" or "error" does nothing beyond closing the screen.
      if (TextUtils.equals(response.body().status, "success")) {
        TokenEvent event = new TokenEvent();
        event.token = response.body().data.token;
        EventBus.getDefault().post(event);
        // The token is posted before it is saved under the "Token" key.
        PrefsStore.putValue("Token", response.body().data.token);
      } else if (TextUtils.equals(response.body().status, "error")) {
        EventBus.getDefault().post(userInfo);
        ToastUtils.show(activity, "未找到用户，请先注册绑定");
      }
    }
    // 结束当前界面
    activity.finish();
  }

  @Override
  public final void onFailure(Call<LoginResultBean> call, Throwable t) {
    activity.dismissLoading();
    // 返回内容无法解析为JSON时按未找到用户处理
    if (TextUtils.equals(t.getLocalizedMessage(),
        "Use JsonReader.setLenient(true) to accept malformed JSON at line 1 column 1 path $")) {
      ToastUtils.show(activity, "未找到用户，请先注册绑定");
      EventBus.getDefault().post(userInfo);
    } else {
      // Any other failure shows its raw exception message.
      ToastUtils.show(activity, t.getMessage());
    }
    // 结束当前界面
    activity.finish();
  }
}

package com.elmevo.fskn.wxapi;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.WxloginTokenBean;
import com.elmevo.fskn.ui.BaseActivity;

import app.network.ApiClient;
import app.wxlogin.TokenCallback;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Opened by WeChat with the sign-in "code": exchanges it for WeChat's token (TokenCallback), then the
 * WeChat user (UserInfoCallback) and the app's login (LoginCallback), which close this screen.
 */
public class WXEntryActivity extends BaseActivity {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /** The call under way; the callbacks set the next one here. */
    public Call apiCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_entry;
    }

    @Override
    public void initData() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", APP_ID);
        params.put("secret", APP_SECRET);
        // The sign-in code comes in the "code" extra of the intent.
        params.put("code", getIntent().getStringExtra("code"));
        params.put("grant_type", "authorization_code");
        Call<WxloginTokenBean> call = ApiClient.getInstance().createService().getWxLoginToken(params);
        // The call is kept so onDestroy cancels whichever call of the chain is under way. The
        // callbacks replace it with the next one.
        apiCall = call;
        call.enqueue(new TokenCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // apiCall is null only if the screen is destroyed before initData.
        if (apiCall != null) {
            apiCall.cancel();
        }
    }
}

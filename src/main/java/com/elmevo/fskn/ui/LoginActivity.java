/*
 * Collects a phone number, checks it, and starts the code screen with it, attaching any WeChat
 * user received earlier. Starts WeChat sign-in and listens on the event bus from initView until
 * onDestroy. A TokenEvent carrying a token closes this screen.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.WXUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.network.ToastUtils;
import events.TokenEvent;
import wechat.AuthRequest;

/**
 * Phone number in, on to VerificationCodeActivity; or WeChat login, whose unknown user comes back
 * here (posted by LoginCallback) and is handed on with the phone login as "user_info".
 */
public class LoginActivity extends BaseActivity {
    public EditText et_login_phone;
    public WXUserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        setToolbarTitle("登录");
        et_login_phone = findViewById(R.id.et_login_phone);
        findViewById(R.id.bt_login_next).setOnClickListener(v -> {
            String phone = et_login_phone.getText().toString().trim();
            if (!ToastUtils.isPhone(phone)) {
                ToastUtils.show(this, "手机号格式错误");
                return;
            }
            Intent intent = new Intent(this, VerificationCodeActivity.class);
            intent.putExtra("PHONE", phone);
            // userInfo is non-null only after onWxUserInfo has received a WeChat user.
            if (userInfo != null) {
                intent.putExtra("user_info", userInfo);
            }
            startActivity(intent);
        });
        findViewById(R.id.bt_login_wechat).setOnClickListener(v -> {
            AuthRequest request = new AuthRequest();
            request.scope = "snsapi_userinfo";
            // The WeChat request is sent with this state string.
            request.state = "fskn_login";
            MyApplication.wxApi.sendRequest(request);
        });
        // Opened by ApiClient when the server no longer accepts the stored token.
        if (getIntent().getBooleanExtra("LoginInfo", false)) {
            ToastUtils.show(this, "登录已失效，请重新登录");
        }
        // Registration comes last in initView, and its matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserInfo(WXUserInfo info) {
        userInfo = info;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToken(TokenEvent event) {
        // The empty token posted by a sign-out leaves this screen open; only a real token closes
        // it.
        if (!TextUtils.isEmpty(event.token)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

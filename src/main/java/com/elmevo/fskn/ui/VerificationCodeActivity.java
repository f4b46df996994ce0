/*
 * Screen for SMS-code login for the phone number passed in the PHONE extra. Opening the screen
 * requests a code right away and shows a 60-second countdown in place of the resend button. The
 * custom code field reports each edit through onVerCodeChanged. A login tap sends the code, the
 * phone number and an optional user_info extra. On success the token is saved under "Token" in
 * PrefsStore and posted as a TokenEvent on EventBus, result 101 is set, and the screen closes. The
 * call field holds whichever request was started last, so that onDestroy can cancel it along with
 * the timer.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.LoginBodyBean;
import com.elmevo.fskn.bean.LoginResultBean;
import com.elmevo.fskn.bean.WXUserInfo;
import com.elmevo.fskn.view.VerificationCodeEditText;

import app.network.ApiClient;
import app.network.GsonConfig;
import app.network.PrefsStore;
import app.network.ToastUtils;

import app.callbacks.VerificationCodeCallback;

import listener.VerificationCodeChangedListener;

import events.TokenEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationCodeActivity extends BaseActivity implements VerificationCodeChangedListener {

    @BindView(R.id.et_verification_code)
    public VerificationCodeEditText et_verification_code;
    @BindView(R.id.bt_get_verification_code)
    public Button bt_get_verification_code;
    @BindView(R.id.bt_login_into)
    public Button bt_login_into;
    @BindView(R.id.tv_timer_verification_code)
    public TextView tv_timer_verification_code;
    @BindView(R.id.tv_terms_of_service)
    public TextView tv_terms_of_service;

    /**
     * A new timer is created on each code request. onDestroy cancels it, which relies on initData
     * having run requestVerificationCode first.
     */
    public CountDownTimer countDownTimer;
    /**
     * Holds only the latest request, because a login replaces the code request, so onDestroy
     * cancels just the most recent one.
     */
    public Call call;

    public String phone;

    public String verificationCode;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    public final void initData() {
        phone = getIntent().getStringExtra("PHONE");
        // A code is requested as soon as the screen opens, with no tap needed.
        requestVerificationCode();
    }

    public final void requestVerificationCode() {
        call = ApiClient.getInstance().createService().sendSmsCode(phone);
        call.enqueue(new VerificationCodeCallback(this));
        // The resend button stays hidden while counting, so a new request can only start after
        // onFinish brings it back.
        tv_timer_verification_code.setVisibility(View.VISIBLE);
        bt_get_verification_code.setVisibility(View.GONE);
        // Counts 60 s in 1 s ticks. onTick shows whole seconds left by integer division: 59500 ms
        // left shows 59.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_timer_verification_code.setText("重新获取（"+millisUntilFinished / 1000 + "秒）");
            }

            @Override
            public void onFinish() {
                tv_timer_verification_code.setVisibility(View.GONE);
                bt_get_verification_code.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    @Override
    public final void initView() {
        setToolbarTitle("");
        et_verification_code.setOnVerificationCodeChangedListener(this);
    }

    @Override
    public void onVerCodeChanged(CharSequence newVerCode) {
        // Keeps the latest text of the field, which is checked for length only when login is
        // tapped.
        this.verificationCode = newVerCode.toString();
    }

    @OnClick({R.id.bt_get_verification_code, R.id.bt_login_into,R.id.tv_terms_of_service})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_get_verification_code: {
                requestVerificationCode();
                break;
            }
            case R.id.bt_login_into: {
                // Login needs exactly six characters. A null value (the field never changed) or
                // any other length shows a prompt toast instead.
                if (verificationCode != null && verificationCode.length() == 6) {
                    loginWithCode(verificationCode);
                } else {
                    ToastUtils.show(this, "请输入验证码");
                }
                break;
            }
            case R.id.tv_terms_of_service: {
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("tag", "app-terms-of-service");
                startActivity(intent);
                break;
            }
        }
    }

    public final void loginWithCode(String verificationCode) {
        showLoading();
        LoginBodyBean bodyBean = new LoginBodyBean();
        bodyBean.code = verificationCode;
        bodyBean.mobile = phone;
        // user_info is attached only when the launching intent carried it.
        if (getIntent().getSerializableExtra("user_info") != null) {
            bodyBean.user_info = (WXUserInfo) getIntent().getSerializableExtra("user_info");
        }
        call = ApiClient.getInstance().createService().login(bodyBean);
        call.enqueue(new Callback<LoginResultBean>() {
            @Override
            public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
                // Loading is dismissed first on every response path.
                dismissLoading();
                // An HTTP 400 gets a generic failure toast without reading the body.
                if (response.code() == 400) {
                    ToastUtils.show(VerificationCodeActivity.this, "登陆失败");
                } else {
                    // Success needs both a parsed body and an application code of 200 inside it.
                    // The token is persisted for later requests and posted on EventBus for current
                    // subscribers.
                    if (response.body() != null && response.body().code == 200) {
                        PrefsStore.putValue("Token", response.body().data.token);
                        TokenEvent event = new TokenEvent();
                        event.token = response.body().data.token;
                        EventBus.getDefault().post(event);
                        // Result 101 is set before finish, so it reaches whoever started this
                        // screen for a result.
                        setResult(101);
                        ToastUtils.show(VerificationCodeActivity.this, "登录成功");
                        finish();
                    } else {
                        // Other responses parse the error body as a LoginResultBean to show its
                        // message. A null error body or unreadable JSON lands in the catch and
                        // shows the generic failure toast.
                        try {
                            LoginResultBean errorBody = GsonConfig.gson.fromJson(response.errorBody().string(), LoginResultBean.class);
                            ToastUtils.show(VerificationCodeActivity.this, errorBody.message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(VerificationCodeActivity.this, "登陆失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResultBean> call, Throwable t) {
                dismissLoading();
                // Network-level failures show the throwable's message as is.
                ToastUtils.show(VerificationCodeActivity.this, t.getMessage());
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its callbacks no longer touch views of the destroyed screen.
        countDownTimer.cancel();
        if (call != null) {
            call.cancel();
        }
    }
}

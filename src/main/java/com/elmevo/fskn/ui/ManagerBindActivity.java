/*
 * Binds a manager account. It checks the entered email and password, sends them with the stored
 * token, and keeps the pending request so it can be cancelled when the screen is destroyed.
 */
package com.elmevo.fskn.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmevo.fskn.R;

import app.callbacks.BindCallback;
import app.network.ApiClient;
import app.network.PrefsStore;
import app.network.ToastUtils;

import retrofit2.Call;

public class ManagerBindActivity extends BaseActivity {
    @BindView(R.id.et_manager_user)
    public EditText etManagerUser;
    @BindView(R.id.et_manager_pwd)
    public EditText etManagerPwd;
    /**
     * Set only once input passes validation and null until then, which onDestroy checks before
     * cancelling.
     */
    public Call call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_bind;
    }

    @Override
    public void initView() {
        setToolbarTitle("");
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.bt_manager_login)
    public void onViewClicked() {
        String userName = etManagerUser.getText().toString().trim();
        String userPwd = etManagerPwd.getText().toString().trim();
        String tip = "";
        // Checks run in order, empty fields first and then email format, and the first failing
        // check picks the toast text.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
            tip = "账号或密码为空";
        } else if (!ToastUtils.isEmail(userName)) {
            tip = "Email格式错误";
        } else {
            showLoading();
            String token = (String) PrefsStore.getValue("Token");
            call = ApiClient.getInstance().createService().bindBusinessUser(token, userName, userPwd);
            call.enqueue(new BindCallback(this, token));
            // Returning here skips the error toast; the result goes to BindCallback, which
            // receives this activity and the token.
            return;
        }
        ToastUtils.showToast(this, tip);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }
}

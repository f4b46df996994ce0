/*
 * Handles the reply to a verification-code request. A 200 body shows its data text as a toast, any
 * other body shows a generic failure toast, and a network failure shows the exception message.
 */
package app.callbacks;

import com.elmevo.fskn.bean.PhoneCodeResult;
import com.elmevo.fskn.ui.VerificationCodeActivity;

import app.network.ToastUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerificationCodeCallback implements Callback<PhoneCodeResult> {
    public final VerificationCodeActivity activity;

    public VerificationCodeCallback(VerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<PhoneCodeResult> call, Throwable t) {
        ToastUtils.show(activity, t.getMessage());
    }

    @Override
    public void onResponse(Call<PhoneCodeResult> call, Response<PhoneCodeResult> response) {
        activity.dismissLoading();
        if (response.body() != null && response.body().code == 200) {
            // data is shown exactly as the server returned it.
            ToastUtils.show(activity, response.body().data);
        } else {
            ToastUtils.show(activity, "获取验证码失败，请稍后重试");
        }
    }
}

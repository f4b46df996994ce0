/*
 * Fills the profile editing screen from a user response. A 200 body is stored on the activity and
 * in PrefsStore under "USER", each field gets a hint, and the name, mobile, birth date, address,
 * email and gender are copied into the views. A 401 closes the screen, and a transport failure
 * toasts the throwable's message.
 */
package app.callbacks;

import com.elmevo.fskn.bean.UserBean;
import com.elmevo.fskn.ui.MyInfoActivity;

import app.network.PrefsStore;
import app.network.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MyInfoCallback implements Callback<UserBean>
{
    private final MyInfoActivity activity;

    public MyInfoCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserBean> call, Response<UserBean> response) {
        if (response.code() == 401) {
            activity.finish();
            return;
        }
        // Any other error status has no body and is shown as a failure.
        if (response.body() != null && response.body().code == 200) {
            activity.user = response.body();
            activity.et_info_user_name.setHint("请输入姓名");
            activity.et_info_phone_number.setHint("请输入手机号码");
            activity.et_info_email.setHint("请输入电子邮箱");
            activity.et_info_address.setHint("请输入地址");
            activity.tv_info_date.setHint("请选择出生日期");
            // Saved before the views are filled, so the stored user matches what the screen shows.
            PrefsStore.putValue("USER", activity.user);
            activity.et_info_user_name.setText(response.body().data.name);
            activity.et_info_phone_number.setText(response.body().data.mobile);
            activity.tv_info_date.setText(response.body().data.birthdate);
            activity.et_info_address.setText(response.body().data.address);
            activity.et_info_email.setText(response.body().data.email);
            // A gender of 1 shows the male label. Any other value, such as 0 or an unknown code,
            // shows the female label.
            activity.tv_info_sex.setText(response.body().data.gender == 1 ? "男" : "女");
        } else {
            ToastUtils.show(activity,"获取数据失败，请稍后再试");
        }
    }

    @Override
    public void onFailure(Call<UserBean> call, Throwable t) {
        ToastUtils.show(activity,t.getMessage());
    }
}

package app.callbacks;

import android.content.Intent;

import com.elmevo.fskn.bean.UserBean;
import com.elmevo.fskn.ui.ChooseTypeActivity;
import com.elmevo.fskn.ui.FirstPageFragment;

import app.network.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user, asked for by the home tab's buy button: ordering starts at
 * ChooseTypeActivity with the user's "is_sales" (sales users get the sales prices and discounts).
 */
public final class HomeUserCallback implements Callback<UserBean> {
    public final FirstPageFragment fragment;

    public HomeUserCallback(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UserBean> call, Response<UserBean> response) {
        // Loading is dismissed before any branch; a null or non-200 body opens nothing and shows
        // no message.
        fragment.dismissLoading();
        if (response.body() != null && response.body().code == 200) {
            // fragment.activity is the context for this intent and for the failure toast.
            Intent intent = new Intent(fragment.activity, ChooseTypeActivity.class);
            intent.putExtra("is_sales", response.body().data.is_sales);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Call<UserBean> call, Throwable t) {
        fragment.dismissLoading();
        ToastUtils.show(fragment.activity, "获取数据失败");
    }
}

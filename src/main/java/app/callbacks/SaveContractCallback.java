/*
 * Handles the reply to saving a contract from the discount screen. On success it reads the new
 * hash_id and opens the next screen: payment-method selection when isSales is true, and the
 * offline-payment screen otherwise. Either way it passes hash_id and the final price shown on
 * screen. It then marks the discount screen RESULT_OK, finishes it and shows a success toast.
 * Failure replies and network errors show a failure toast.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.elmevo.fskn.bean.SaveProduceBean;
import com.elmevo.fskn.ui.DiscountActivity;
import com.elmevo.fskn.ui.FillinInfoFirstStepActivity;
import com.elmevo.fskn.ui.OfflinePayActivity;
import com.elmevo.fskn.ui.SelectPaymentMethodActivity;

import app.network.ToastUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SaveContractCallback implements Callback<SaveProduceBean> {
    public final DiscountActivity activity;
    public final boolean isSales;

    public SaveContractCallback(DiscountActivity activity, boolean isSales) {
        this.activity = activity;
        this.isSales = isSales;
    }

    @Override
    public void onResponse(Call<SaveProduceBean> call, Response<SaveProduceBean> response) {

        // The 401 check wraps the work instead of returning early, so dismissLoading below still
        // runs on a 401.
        if (response.code() != 401) {
            if (response.body() != null && response.body().code == 200) {
                String hashId = response.body().data.hash_id;
                Intent intent = new Intent();
                if (isSales) {
                    intent.setClass(activity, SelectPaymentMethodActivity.class);
                    // Only the sales path adds is_sales, and the value comes from the shared
                    // currentBuyUser rather than from this callback's isSales.
                    intent.putExtra("is_sales", FillinInfoFirstStepActivity.currentBuyUser.is_sales);
                } else {
                    intent.setClass(activity, OfflinePayActivity.class);
                }
                intent.putExtra("hash_id", hashId);
                // The price is the text of the label that the discount watchers write, passed as a
                // string.
                intent.putExtra("total_price", activity.tv_discount_final_price.getText().toString());
                activity.startActivityForResult(intent, 102);
                // RESULT_OK is set before finish, so the screen that opened the discount page
                // receives it as success.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                ToastUtils.show(activity, "保存契约成功");
            } else {
                ToastUtils.show(activity, "保存契约失败");
            }
        }

        activity.dismissLoading();
    }

    @Override
    public void onFailure(Call<SaveProduceBean> call, Throwable t) {
        activity.dismissLoading();
        ToastUtils.show(activity, "保存契约失败");
    }
}

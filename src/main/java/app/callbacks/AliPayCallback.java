/*
 * Handles the server reply that carries an order string for Alipay payment. On a 200 body the
 * string goes to AliPayRunnable on a new thread, so the payment call runs off the main thread. Any
 * other body shows a payment-failed toast, and a network error shows a network toast.
 */
package app.callbacks;

import com.elmevo.fskn.bean.AliPayBean;
import com.elmevo.fskn.ui.SelectPaymentMethodActivity;

import app.network.ToastUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AliPayCallback implements Callback<AliPayBean> {
    public final SelectPaymentMethodActivity activity;

    public AliPayCallback(SelectPaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AliPayBean> call, Response<AliPayBean> response) {
        // Loading is dismissed before any branch, so even the 401 path leaves no spinner behind.
        activity.dismissLoading();

        // A 401 ends the callback with no toast and no payment.
        if (response.code() == 401) {
            return;
        }

        if (response.body() != null && response.body().code == 200) {
            // data is passed unchanged as the order string for payV2.
            AliPayRunnable payRunnable = new AliPayRunnable(activity, response.body().data);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.show(activity, "支付失败");
        }
    }

    @Override
    public void onFailure(Call<AliPayBean> call, Throwable t) {
        activity.dismissLoading();
        ToastUtils.show(activity, "网络异常");
    }
}

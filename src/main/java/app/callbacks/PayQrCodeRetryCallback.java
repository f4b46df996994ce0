/*
 * Handles a payment QR-code reply the same way PayQrCodeCallback does. On a 200 body it opens
 * PayQrCodeDialog with the stored orderNo, the returned QR content and the activity's isSales. Any
 * other body, or a network failure, shows the same error toast. A 401 returns silently once
 * loading is dismissed.
 */
package app.callbacks;

import com.elmevo.fskn.bean.PayScanBean;
import com.elmevo.fskn.ui.SelectPaymentMethodActivity;

import app.network.ToastUtils;
import dialogs.PayQrCodeDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayQrCodeRetryCallback implements Callback<PayScanBean> {
    public final SelectPaymentMethodActivity activity;
    public final String orderNo;

    public PayQrCodeRetryCallback(SelectPaymentMethodActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onResponse(Call<PayScanBean> call, Response<PayScanBean> response) {
        activity.dismissLoading();

        // A 401 ends here with neither a dialog nor a toast.
        if (response.code() == 401) {
            return;
        }

        // Requires both a non-null body and a body code of 200; either one failing leads to the
        // error toast.
        if (response.body() != null && response.body().code == 200) {
            new PayQrCodeDialog.Builder(activity)
                    .create(orderNo, response.body().data.qrcode.content, activity.isSales).show();
        } else {
            ToastUtils.show(activity, "获取支付二维码失败，请稍后再试");
        }
    }

    @Override
    public void onFailure(Call<PayScanBean> call, Throwable t) {
        activity.dismissLoading();
        ToastUtils.show(activity, "获取支付二维码失败，请稍后再试");
    }
}

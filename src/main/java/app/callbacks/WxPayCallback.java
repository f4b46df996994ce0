/*
 * Turns a server reply into a WeChat Pay request. On a 200 body it creates the WeChat API for the
 * returned appid, registers it, copies the prepay fields into a PayRequest and sends it. The
 * payment outcome is not handled in this class. Other bodies show a payment-failed toast, network
 * errors show a network toast, and a 401 returns silently.
 */
package app.callbacks;

import com.elmevo.fskn.bean.WxPayBean;
import com.elmevo.fskn.ui.SelectPaymentMethodActivity;

import app.network.ToastUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import wechat.WeChatApi;
import wechat.WeChatApiFactory;
import wechatpay.PayRequest;

public final class WxPayCallback implements Callback<WxPayBean> {
    public final SelectPaymentMethodActivity activity;

    public WxPayCallback(SelectPaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WxPayBean> call, Response<WxPayBean> response) {
        activity.dismissLoading();

        if (response.code() == 401) {
            return;
        }

        if (response.body() != null && response.body().code == 200) {
            WxPayBean.DataBean dataBean = response.body().data;
            String APPID = dataBean.appid;
            WeChatApi api = (WeChatApi) WeChatApiFactory.createApi(activity,
                    APPID, true);
            // The API is registered with the appid before sendRequest is called.
            api.register();
            PayRequest request = new PayRequest();
            // Each field is copied unchanged from the reply, because the sign from the same reply
            // is checked against these values.
            request.appId = dataBean.appid;
            request.partnerId = dataBean.partnerid;
            request.prepayId = dataBean.prepayid;
            // The package value is a fixed constant, not read from the reply.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = dataBean.noncestr;
            request.timeStamp = dataBean.timestamp;
            request.sign = dataBean.sign;
            api.sendRequest(request);
        } else {
            ToastUtils.show(activity, "支付失败");
        }
    }

    @Override
    public void onFailure(Call<WxPayBean> call, Throwable t) {
        activity.dismissLoading();
        ToastUtils.show(activity, "网络异常");
    }
}

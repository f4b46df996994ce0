// Stand-in for the WeChat SDK's API object (IWXAPI): sign-in and payment service, not reachable here.
package wechat;

import wechatpay.PayRequest;

/** The WeChat API as the app calls it; WxApi is the same thing under another name. */
public interface WeChatApi {
    /** Extra of the entry activity's intent holding the sign-in code. */
    String EXTRA_CODE = "code";
    /** Extra of the pay entry activity's intent holding the pay answer (0 paid, -1 error, -2 cancelled). */
    String EXTRA_ERR_CODE = "errCode";

    boolean register();

    /** Answers unpaid: starts the app's .wxapi.WXPayEntryActivity, if it has one, with errCode -2. */
    boolean sendRequest(PayRequest request);

    /** Signs in: starts the app's .wxapi.WXEntryActivity with an auth code in EXTRA_CODE. */
    boolean sendRequest(AuthRequest request);
}

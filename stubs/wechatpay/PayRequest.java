// Stand-in for the WeChat SDK's pay request (PayReq); WeChat Pay is not reachable here.
package wechatpay;

/** The signed fields of a WeChat Pay order, as the server returns them. */
public class PayRequest {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}

// Stand-in for the WeChat SDK's factory (WXAPIFactory) and the WeChat app behind it: a sign-in and
// payment service that is not reachable here. Sign-in answers for one WeChat account on this
// device, with the same made-up code each time (the API server replacement accepts any); payment
// answers unpaid (cancelled) unless a test sets another answer.
package wechat;

import android.content.Context;
import android.content.Intent;

import wechatpay.PayRequest;

public final class WeChatApiFactory {
    private static int payErrCode = -2;

    private WeChatApiFactory() {
    }

    /**
     * Ignores appId and checkSignature, which the SDK's createWXAPI uses.
     */
    public static WeChatApi createApi(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    /** For tests only: the errCode later pay requests answer (0 paid, -1 error, -2 cancelled). */
    public static void setPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    private static final class StandInApi implements WxApi {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean register() {
            // Always true, unlike the SDK's registerApp, which can fail.
            return true;
        }

        @Override
        public boolean sendRequest(PayRequest request) {
            Intent intent = entry("WXPayEntryActivity").putExtra(EXTRA_ERR_CODE, payErrCode);
            // The app answers pay results only if it has a pay entry activity.
            if (!context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                context.startActivity(intent);
            }
            return true;
        }

        @Override
        public boolean sendRequest(AuthRequest request) {
            context.startActivity(entry("WXEntryActivity")
                    .putExtra(EXTRA_CODE, "wx-code-this-device"));
            return true;
        }

        private Intent entry(String name) {
            return new Intent().setClassName(context, context.getPackageName() + ".wxapi." + name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}

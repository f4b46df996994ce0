// Stand-in for the WeChat SDK's factory (WXAPIFactory), under the name MyApplication uses; see WeChatApiFactory.
package wechat;

import android.content.Context;

public final class WxApiFactory {
    private WxApiFactory() {
    }

    public static WeChatApi create(Context context, String appId, boolean checkSignature) {
        return WeChatApiFactory.createApi(context, appId, checkSignature);
    }
}

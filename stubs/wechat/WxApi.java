// Stand-in for the WeChat SDK's API object (IWXAPI), under the name MyApplication uses; see WeChatApi.
package wechat;

/** The same API as WeChatApi. */
public interface WxApi extends WeChatApi {
}

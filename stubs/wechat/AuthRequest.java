// Stand-in for the WeChat SDK's sign-in request (SendAuth.Req); WeChat sign-in is not reachable here.
package wechat;

/** Asks WeChat to sign the user in; scope is e.g. "snsapi_userinfo", state comes back unchanged. */
public class AuthRequest {
    public String scope;
    public String state;
}

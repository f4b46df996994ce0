/*
 * Serializable token reply: access_token with expires_in as an int, refresh_token, openid, scope
 * and unionid.
 */
package com.elmevo.fskn.bean;

import java.io.Serializable;

public class WxloginTokenBean implements Serializable {


    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}

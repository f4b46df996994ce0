/*
 * Serializable profile with openid, unionid, nickname, sex as a string, province, city, country,
 * headimgurl and a privilege list of strings.
 */
package com.elmevo.fskn.bean;

import java.io.Serializable;
import java.util.List;

public class WXUserInfo implements Serializable {
    public String openid;
    public String nickname;
    public String sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public List<String> privilege;
    public String unionid;
}

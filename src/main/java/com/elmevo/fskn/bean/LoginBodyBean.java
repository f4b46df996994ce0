/*
 * Login request body carrying a code, a mobile number and a WXUserInfo.
 */
package com.elmevo.fskn.bean;

public class LoginBodyBean {
    public String code;
    public String mobile;
    public WXUserInfo user_info;
}

/*
 * Wraps a WXUserInfo under the key user_info.
 */
package com.elmevo.fskn.bean;

public class WXUserAuth {

    public WXUserInfo user_info;
}

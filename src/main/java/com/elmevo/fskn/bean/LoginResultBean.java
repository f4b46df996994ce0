/*
 * Login response; data carries the token and a nested user with name, avatar_url and the
 * is_manager and is_sales flags as ints.
 */
package com.elmevo.fskn.bean;

public class LoginResultBean {
    public int code;
    public String message;
    public String status;
    public DataBean data;

    public static class DataBean {
        public String token;
        public UserBean user;

        public static class UserBean {
            public String name;
            public String avatar_url;
            public int is_manager;
            public int is_sales;
        }
    }
}

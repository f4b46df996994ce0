/*
 * User profile response. The wrapper's status is a String, while data holds the profile with ids
 * as strings and flags as ints.
 */
package com.elmevo.fskn.bean;

import java.io.Serializable;

/**
 * User profile response; Serializable with its DataBean.
 */
public class UserBean implements Serializable{

    public int code;
    public String status;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String mobile;
        /**
         * This status is an int, distinct from the String status on the wrapper.
         */
        public int status;
        public String name;
        public int gender;
        public String avatar_url;
        public String birthdate;
        public String province_id;
        public String city_id;
        public String area_id;
        public String address;
        public String email;
        public String region_id;
        public String district_id;
        public String company_id;
        public String user_tag;
        /**
         * is_sales and is_manager are int flags, matching the user in LoginResultBean.
         */
        public int is_sales;
        public String sales_id;
        public String department_id;
        public int is_manager;
        /**
         * bind_wx and is_real_name_auth are also int flags.
         */
        public int bind_wx;
        public int is_real_name_auth;
    }
}

package com.elmevo.fskn.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order response.
 */
public class WxPayBean {

    public int code;
    public String status;
    public DataBean data;

    public static class DataBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        /**
         * All signing fields, including timestamp, are kept as strings.
         */
        public String timestamp;
        // "package" is a Java keyword, so the field is mapped by name
        @SerializedName("package")
        public String packageX;
        public String sign;
    }
}
